package emojispan;

/** Makes the emoji spans of processed text. */
public final class SpanFactory {
}
