package ads.mediation.bridge;

public interface ErrorReporter
{

    void reportError(String s, Throwable throwable);

    /**
     * Takes the throwable first and the message second, the reverse of reportError.
     */
    void reportErrorWithPriority(Throwable throwable, String s, float f);
}
