// Stand-in for the user-consent SDK: the executor consent tasks run on.
package executors;

public final class TaskExecutor {
    public final Object executor;

    public TaskExecutor(Object executor) { this.executor = executor; }
}
