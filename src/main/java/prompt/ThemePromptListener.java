package prompt;

/** Prompt listener of a theme spinner preference. */
public interface ThemePromptListener {
}
