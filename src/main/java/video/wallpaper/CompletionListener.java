/*
 * Media player completion callback that sets the engine's mediaFinished flag when playback ends.
 */
package video.wallpaper;

import android.media.MediaPlayer;

/**
 * Marks the media as finished when a video played once ends.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoWallpaperEngine engine;

    public CompletionListener(VideoWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Only the flag is set; the player itself is not touched here.
        engine.mediaFinished = true;
    }
}
