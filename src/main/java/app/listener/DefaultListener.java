package app.listener;

import prompt.ColorPromptListener;
import prompt.ThemePromptListener;

/** Default prompt listener and colour resolver of the theme and colour preferences. */
public class DefaultListener implements ColorPromptListener, ThemePromptListener {
}
