// Stand-in for Firebase telemetry upload: where and how a batch of events would be uploaded.
package transport;

public final class UploadContext {
    public final String backendName;
    public final byte[] extras;
    public final q2.Priority priority;

    public UploadContext(String backendName, byte[] extras, q2.Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
