package app.channels;

/** The scope of a coroutine that produces values into a channel. */
public interface ProducerHandle {
}
