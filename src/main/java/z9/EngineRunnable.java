/*
 * A Runnable that acts on a wallpaper engine according to its kind. Kind 1 clears the engine's
 * mediaFinished flag and then reloads the settings; any other kind only reapplies the current
 * settings without reloading them.
 */
package z9;

import video.wallpaper.BaseWallpaperEngine;

/**
 * Reloads the settings (kind 1) or applies them again (other kinds) on a wallpaper engine.
 */
public final class EngineRunnable implements Runnable {

    public final BaseWallpaperEngine engine;
    public final int kind;

    public EngineRunnable(BaseWallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            engine.mediaFinished = false;
            engine.loadSettings();
        } else {
            engine.onSettingsApplied();
        }
    }
}
