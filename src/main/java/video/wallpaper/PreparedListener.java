/*
 * Handles the player's prepared callback for a video wallpaper engine: it first has the engine
 * apply its settings, then starts playback only while the engine reports itself visible, so a
 * hidden wallpaper stays paused once prepared.
 */
package video.wallpaper;

import android.media.MediaPlayer;

/**
 * Starts the prepared video while the wallpaper is visible and applies the volume.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoWallpaperEngine engine;

    public PreparedListener(VideoWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        engine.onSettingsApplied();
        if (engine.isVisible()) {
            mediaPlayer.start();
        }
    }
}
