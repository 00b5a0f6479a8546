// Stand-in for Google Play services: receives the reply of a task posted to a handler.
package request;

public interface ReplyConsumer {
    void onReply(Object result);
}
