/*
 * ExecutorFutureTask implements this by returning its name and settling the completer later.
 */
package futures;

/** Starts the work behind a future and later completes it through the completer; may return a tag. */
public interface Resolver {
    Object attach(Completer completer) throws Exception;
}
