/*
 * Copies the video size the media player reports into the engine's videoWidth and videoHeight
 * fields, where the engine's own code can read it.
 */
package video.wallpaper;

import android.media.MediaPlayer;

/**
 * Keeps the video size of the engine when the player reports it.
 */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final VideoWallpaperEngine engine;

    public VideoSizeListener(VideoWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // A report with a zero or negative side is ignored, so the engine keeps the last size that
        // had both sides positive.
        if (width > 0 && height > 0) {
            engine.videoWidth = width;
            engine.videoHeight = height;
        }
    }
}
