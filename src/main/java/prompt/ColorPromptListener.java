package prompt;

/** Prompt listener of a colour preference. */
public interface ColorPromptListener {
}
