/*
 * Drives a video wallpaper. loadSettings builds a MediaPlayer for the chosen media URI and records
 * its rotation and size from metadata. The surface callbacks create or refresh the GlRenderer
 * thread and hand it the player, and visibility changes start or pause playback. rotation,
 * videoWidth, videoHeight and inherited fields such as gradientColors are read each frame by the
 * renderer's drawing task on its own thread. onDestroy releases the player and stops the renderer
 * thread, waiting for it to finish.
 */
package video.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.SurfaceHolder;

import androidx.emoji2.text.QuitLooperRunnable;

import app.util.AppUtils;
import app.adapter.DispatchAdapter;
import files.ThemeFileUtils;
import app.preferences.AppPreferences;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.theme.service.PalettesWallpaperService;

import java.util.Map;

public final class VideoWallpaperEngine
  extends BaseWallpaperEngine
{
  public int rotation = 0;
  public final PalettesWallpaperService wallpaperService;
  public MediaPlayer mediaPlayer;
  public GlRenderer renderer;
  /**
   * The default of 1 keeps the renderer's width-over-height ratio defined before metadata is read.
   */
  public int videoWidth = 1;
  public int videoHeight = 1;
  
  public VideoWallpaperEngine(PalettesWallpaperService service)
  {
    super(service);
    this.wallpaperService = service;
  }
  
  @Override
  public final void loadSettings()
  {
    super.loadSettings();
    try
    {
      // The previous player is stopped and released so that a reload does not leave it playing;
      // failures here are ignored.
      if (this.mediaPlayer != null)
      {
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
        this.mediaPlayer = null;
      }
    }
    catch (Exception e) {}
    Map colorMap = null;
    // Media is loaded only when the preference is on and the stored media string is not the
    // literal text null.
    if (AppPreferences.getInstance().getBoolean(null, "pref_settings_wallpaper_media", false) && !"null".equals(AppUtils.getWallpaperMediaAlt()))
    {
      Uri uri = Uri.parse(AppUtils.getWallpaperMediaAlt());
      Context context = this.wallpaperService;
      context.getApplicationContext().getContentResolver().getType(uri);
      // Colours are taken from the built-in wallpaper only when gradientDisabled is set; otherwise
      // colorMap stays null and gradientColors are left untouched here. Slots 1 and 3 both take
      // the entry under key 10.
      if (this.gradientDisabled)
      {
        colorMap = ThemeFileUtils.extractColors(v1_2.s(WallpaperManager.getInstance(context.getApplicationContext()).getBuiltInDrawable()));
      }
      if (colorMap != null)
      {
        int[] colors = this.gradientColors;
        colors[0] = ((Integer)colorMap.get(Integer.valueOf(1))).intValue();
        colors[1] = ((Integer)colorMap.get(Integer.valueOf(10))).intValue();
        colors[2] = ((Integer)colorMap.get(Integer.valueOf(3))).intValue();
        colors[3] = ((Integer)colorMap.get(Integer.valueOf(10))).intValue();
      }
      try
      {
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setDataSource(context.getApplicationContext(), uri);
        // prepareAsync returns at once, so the player is not yet prepared when the listeners are
        // attached and the volume is applied.
        this.mediaPlayer.setLooping(!this.playOnce);
        this.mediaPlayer.prepareAsync();
        this.mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        this.mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        this.mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        onSettingsApplied();
      }
      catch (Exception e) {}
      // Missing metadata entries default to 0 degrees and 1 pixel; the 1 keeps the aspect-ratio
      // division away from zero.
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try
      {
        retriever.setDataSource(context.getApplicationContext(), uri);
        String rotationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String widthValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        int value;
        if (rotationValue != null) {
          value = Integer.parseInt(rotationValue);
        } else {
          value = 0;
        }
        this.rotation = value;
        if (widthValue != null) {
          value = Integer.parseInt(widthValue);
        } else {
          value = 1;
        }
        this.videoWidth = value;
        if (heightValue != null) {
          value = Integer.parseInt(heightValue);
        } else {
          value = 1;
        }
        this.videoHeight = value;
      }
      catch (Exception e)
      {
        // On failure the player's own size is used, falling back to 1 when it reports 0, as it
        // does before asynchronous preparation finishes.
        this.rotation = 0;
        int size;
        if (this.mediaPlayer.getVideoWidth() > 0) {
          size = this.mediaPlayer.getVideoWidth();
        } else {
          size = 1;
        }
        this.videoWidth = size;
        if (this.mediaPlayer.getVideoHeight() > 0) {
          size = this.mediaPlayer.getVideoHeight();
        } else {
          size = 1;
        }
        this.videoHeight = size;
      }
      finally
      {
        try
        {
          retriever.release();
        }
        catch (Exception e) {}
      }
      // notifyColorsChanged exists only from API level 27.
      if (Build.VERSION.SDK_INT >= 27) {
        notifyColorsChanged();
      }
    }
  }
  
  @Override
  public final void onSettingsApplied()
  {
    if ((this.mediaPlayer != null) && (this.audioManager != null)) {
      try
      {
        if (this.audioEnabled)
        {
          // Follows the music stream's level: at 6 of 15 the player plays at 0.4 on both channels.
          float volume = (float) this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
          this.mediaPlayer.setVolume(volume, volume);
        }
        else
        {
          this.mediaPlayer.setVolume(0.0F, 0.0F);
        }
        return;
      }
      catch (Exception e) {}
    }
  }
  
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    try
    {
      if (this.mediaPlayer != null)
      {
        this.mediaPlayer.release();
        this.mediaPlayer = null;
      }
      // The handler exists once run has prepared the looper. With running false, the next drawing
      // task quits the looper, and join waits until run has released the GL objects.
      if ((this.renderer != null) && (this.renderer.handler != null))
      {
        this.renderer.running = false;
        this.renderer.handler.post(new QuitLooperRunnable(1));
        try
        {
          this.renderer.join();
        }
        catch (InterruptedException e)
        {
          Thread.currentThread().interrupt();
        }
      }
      return;
    }
    catch (Exception e) {}
  }
  
  @Override
  public final void onSharedPreferenceChanged(SharedPreferences preferences, String key)
  {
    super.onSharedPreferenceChanged(preferences, key);
    if (("pref_settings_wallpaper_media".equals(key) || "pref_settings_wallpaper_media_alt".equals(key))
        && !DispatchAdapter.getInstance().isVideoWallpaperActive())
    {
      // For a change to either media key, and only when isVideoWallpaperActive returns false, an
      // EngineRunnable in mode 1 runs 400 ms later on the engine's handler.
      handler.postDelayed(new z9.EngineRunnable(this, 1), 400L);
    }
  }
  
  @Override
  public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    super.onSurfaceChanged(holder, format, width, height);
    if (this.renderer != null)
    {
      // The size is stored before scheduleInit so that the drawing task uses it, and
      // re-initialisation rebuilds the window surface for the resized holder.
      this.renderer.surfaceWidth = width;
      this.renderer.surfaceHeight = height;
      this.renderer.scheduleInit();
    }
  }
  
  @Override
  public final void onSurfaceCreated(SurfaceHolder holder)
  {
    super.onSurfaceCreated(holder);
    if (this.renderer == null)
    {
      // setMediaPlayer runs before start while surfaceTexture is still null, so the player is
      // attached only during initialisation, which onSurfaceChanged triggers.
      this.renderer = new GlRenderer(this, holder);
      this.renderer.setMediaPlayer(this.mediaPlayer);
      this.renderer.start();
    }
    else
    {
      // An existing renderer gets the new holder and is re-initialised to build a window surface
      // on it.
      this.renderer.surfaceHolder = holder;
      this.renderer.setMediaPlayer(this.mediaPlayer);
      this.renderer.scheduleInit();
    }
    try
    {
      // Playback restarts unless playOnce is set and the media has already finished.
      if ((this.mediaPlayer != null) && ((!this.playOnce) || (!this.mediaFinished))) {
        this.mediaPlayer.start();
      }
      return;
    }
    catch (Exception e) {}
  }
  
  @Override
  public final void onSurfaceDestroyed(SurfaceHolder holder)
  {
    super.onSurfaceDestroyed(holder);
    try
    {
      if (this.mediaPlayer != null) {
        this.mediaPlayer.pause();
      }
      if (this.renderer != null) {
        // With running false, the renderer's next drawing task quits its looper.
        this.renderer.running = false;
      }
      return;
    }
    catch (Exception e) {}
  }
  
  @Override
  public final void onVisibilityChanged(boolean visible)
  {
    super.onVisibilityChanged(visible);
    try
    {
      if (this.mediaPlayer != null) {
        // Hiding always pauses, and showing resumes under the same playOnce rule as surface
        // creation.
        if ((visible) && ((!this.playOnce) || (!this.mediaFinished))) {
          this.mediaPlayer.start();
        } else {
          this.mediaPlayer.pause();
        }
      }
      return;
    }
    catch (Exception e) {}
  }
}
