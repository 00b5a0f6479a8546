/*
 * Takes error reports; the two methods take message and throwable in opposite order.
 */
package ads.mediation.bridge;

public interface ErrorReporter
{

    void reportError(String message, Throwable throwable);

    void reportErrorWithPriority(Throwable throwable, String message, float f);
}
