package request;

/** Stand-in for Google Play services: receives the reply of a task posted to a handler. */
public interface ReplyConsumer {
    void onReply(Object result);
}
