/*
 * Makes editables for emoji edit texts through SpannableBuilder once a watcher class has been set.
 * Until then it falls back to the platform factory.
 */
package editing;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/** Makes the editables of emoji edit texts, which keep their layout watcher last. */
public final class EditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EditableFactory instance;
    public static Class<?> watcherClass;

    @Override
    public Editable newEditable(CharSequence source) {
        // When watcherClass is still null, the platform's default editable is returned instead.
        return watcherClass != null ? SpannableBuilder.create(watcherClass, source)
                : super.newEditable(source);
    }
}
