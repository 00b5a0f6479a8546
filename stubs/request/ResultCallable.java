// Stand-in for Google Play services: the work of a task whose reply is posted.
package request;

public interface ResultCallable {
    Object call() throws Exception;
}
