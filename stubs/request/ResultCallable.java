package request;

/** Stand-in for Google Play services: the work of a task whose reply is posted. */
public interface ResultCallable {
    Object call() throws Exception;
}
