/*
 * Runs a dedicated thread with its own Looper, on which all EGL and GLES work happens, to draw a
 * video texture onto a full-screen quad. The engine starts the thread, then calls scheduleInit.
 * That call blocks until run has published the handler, then posts an initialising RenderTask,
 * which builds the context, programs and SurfaceTexture and queues the reusable drawing task held
 * in renderTask. Video frames reach the GL texture through surfaceTexture, whose frame callback
 * only raises frameAvailable for the drawing task to consume. Once the looper stops, run releases
 * the SurfaceTexture and EGL objects on the same thread.
 */
package video.wallpaper;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GlRenderer
  extends Thread
  implements SurfaceTexture.OnFrameAvailableListener
{
  /**
   * Texture coordinates in the same vertex order as VERTEX_COORDS; t runs opposite to the vertex
   * y, and the vertex shader's default 1.0 - y step undoes that, so with an identity uSTMatrix the
   * bottom-left vertex's t of 1 ends as 0.
   */
  public static final float[] TEXTURE_COORDS = { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F };
  /**
   * Four x, y, z vertices spanning clip space from -1 to 1 in triangle-strip order (bottom-left,
   * bottom-right, top-left, top-right), so a 4-vertex GL_TRIANGLE_STRIP fills the screen before
   * projection.
   */
  public static final float[] VERTEX_COORDS = { -1.0F, -1.0F, 0.0F, 1.0F, -1.0F, 0.0F, -1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 0.0F };
  public MediaPlayer mediaPlayer;
  public final VideoWallpaperEngine engine;
  public SurfaceHolder surfaceHolder;
  public SurfaceTexture surfaceTexture;
  /**
   * Volatile because the engine thread clears it while the render thread reads it at the start of
   * each drawing task; false makes that task quit the looper.
   */
  public volatile boolean running = true;
  public final FloatBuffer texCoordBuffer;
  public int textureId;
  public final FloatBuffer vertexBuffer;
  public Handler handler;
  public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
  public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
  public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
  public int imageProgram;
  /**
   * The single drawing task instance, reposted after every frame, so initialisation can remove any
   * queued copy before posting it again.
   */
  public final RenderTask renderTask = new RenderTask(this, 0);
  public final float[] stMatrix = new float[16];
  public final float[] pMatrix = new float[16];
  public int surfaceWidth;
  public int surfaceHeight;
  /**
   * Raised by onFrameAvailable and cleared by compareAndSet in the drawing task, so several frame
   * callbacks between two draws lead to one updateTexImage.
   */
  public final AtomicBoolean frameAvailable = new AtomicBoolean(false);
  public final Object lock = new Object();
  public int gradientProgram;
  
  public GlRenderer(VideoWallpaperEngine engine, SurfaceHolder holder)
  {
    super("GLRenderer");
    this.engine = engine;
    this.surfaceHolder = holder;
    float[] vertices = VERTEX_COORDS;
    ByteBuffer vertexBytes = ByteBuffer.allocateDirect(vertices.length * 4);
    vertexBytes.order(ByteOrder.nativeOrder());
    this.vertexBuffer = vertexBytes.asFloatBuffer();
    this.vertexBuffer.put(vertices);
    ((Buffer) this.vertexBuffer).position(0);
    float[] texCoords = TEXTURE_COORDS;
    ByteBuffer texCoordBytes = ByteBuffer.allocateDirect(texCoords.length * 4);
    texCoordBytes.order(ByteOrder.nativeOrder());
    this.texCoordBuffer = texCoordBytes.asFloatBuffer();
    this.texCoordBuffer.put(texCoords);
    ((Buffer) this.texCoordBuffer).position(0);
  }
  
  /**
   * Compiles the shared vertex shader with the given fragment source and links them, returning the
   * program id or 0 if either compile or the link fails. The vertex shader applies uPMatrix to the
   * position and uSTMatrix to the texture coordinate, then inverts y unless uFlipY is set. Needs a
   * current GL context.
   */
  public static int createProgram(String fragmentSource)
  {
    int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
    String vertexSource = "    uniform mat4 uPMatrix;\n    uniform mat4 uSTMatrix;\n    uniform bool uFlipY;\n    attribute vec4 aPosition;\n    attribute vec4 aTextureCoord;\n    varying vec2 vTextureCoord;\n    void main() {\n        gl_Position = uPMatrix * aPosition;\n        vec4 transformedTexCoord = uSTMatrix * aTextureCoord;\n        if (uFlipY) {\n            vTextureCoord = vec2(transformedTexCoord.x, transformedTexCoord.y);\n        } else {\n            vTextureCoord = vec2(transformedTexCoord.x, 1.0 - transformedTexCoord.y);\n        }\n    }\n";
    GLES20.glShaderSource(vertexShader, vertexSource);
    GLES20.glCompileShader(vertexShader);
    int[] vertexStatus = new int[1];
    GLES20.glGetShaderiv(vertexShader, GLES20.GL_COMPILE_STATUS, vertexStatus, 0);
    if (vertexStatus[0] == 0)
    {
      GLES20.glDeleteShader(vertexShader);
      vertexShader = 0;
    }
    if (vertexShader != 0)
    {
      int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
      GLES20.glShaderSource(fragmentShader, fragmentSource);
      GLES20.glCompileShader(fragmentShader);
      int[] fragmentStatus = new int[1];
      GLES20.glGetShaderiv(fragmentShader, GLES20.GL_COMPILE_STATUS, fragmentStatus, 0);
      if (fragmentStatus[0] == 0)
      {
        GLES20.glDeleteShader(fragmentShader);
        fragmentShader = 0;
      }
      if (fragmentShader != 0)
      {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE)
        {
          GLES20.glDeleteProgram(program);
          program = 0;
        }
        return program;
      }
    }
    return 0;
  }
  
  public final void scheduleInit()
  {
    synchronized (this.lock)
    {
      try
      {
        // Loops to survive spurious wakeups; the caller blocks until the render thread has
        // prepared its looper and created the handler.
        while (this.handler == null) {
          this.lock.wait();
        }
        this.handler.post(new RenderTask(this, 1));
      }
      catch (InterruptedException e)
      {
        // Restores the interrupt flag; the initialising task is not posted in this case.
        Thread.currentThread().interrupt();
      }
      return;
    }
  }
  
  public final void releaseEgl()
  {
    EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
    // The context is unbound before the surface and context are destroyed, and the fields are
    // reset so that the drawing task's EGL_NO_DISPLAY check stops drawing.
    EGL14.eglMakeCurrent(this.eglDisplay, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
    EGL14.eglDestroySurface(this.eglDisplay, this.eglSurface);
    EGL14.eglDestroyContext(this.eglDisplay, this.eglContext);
    EGL14.eglTerminate(this.eglDisplay);
    this.eglDisplay = EGL14.EGL_NO_DISPLAY;
    this.eglContext = EGL14.EGL_NO_CONTEXT;
    this.eglSurface = EGL14.EGL_NO_SURFACE;
  }
  
  public final void setMediaPlayer(MediaPlayer mediaPlayer)
  {
    this.mediaPlayer = mediaPlayer;
    // Before initialisation surfaceTexture is null and the player is only stored; the initialising
    // task calls this again once the SurfaceTexture exists, routing decoded frames into the GL
    // texture.
    if ((mediaPlayer != null) && (this.surfaceTexture != null)) {
      Surface surface = new Surface(this.surfaceTexture);
      mediaPlayer.setSurface(surface);
      surface.release();
    }
  }
  
  @Override
  public final void onFrameAvailable(SurfaceTexture texture)
  {
    this.frameAvailable.set(true);
  }
  
  @Override
  public final void run()
  {
    Looper.prepare();
    synchronized (this.lock)
    {
      this.handler = new Handler();
      this.lock.notifyAll();
    }
    Looper.loop();
    // Reached only after the looper has quit, so the release runs on the thread that created the
    // GL objects.
    if (this.surfaceTexture != null) {
      this.surfaceTexture.release();
    }
    releaseEgl();
  }
}
