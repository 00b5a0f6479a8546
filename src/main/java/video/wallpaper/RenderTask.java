/*
 * Performs the two kinds of work posted to the GlRenderer thread. Mode 0 draws one frame and
 * reposts itself after the engine's frameDelay. Any other mode tears down and rebuilds EGL,
 * compiles both shader programs, creates the external texture and its SurfaceTexture, and then
 * queues the renderer's mode-0 instance. Both modes read and write the renderer's public fields
 * directly and read the engine's video size, rotation, colours and flags every frame.
 */
package video.wallpaper;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Looper;

public final class RenderTask
  implements Runnable
{
  public final int mode;
  public final GlRenderer renderer;
  
  public RenderTask(GlRenderer glRenderer, int mode)
  {
    this.mode = mode;
    this.renderer = glRenderer;
  }
  
  @Override
  public final void run()
  {
    switch (this.mode)
    {
    case 0: 
      // Draws one frame and schedules the next one while rendering is active
      if (this.renderer.running)
      {
        GlRenderer glRenderer = this.renderer;
        // EGL_NO_DISPLAY means initialisation has not succeeded or EGL was released; the task then
        // falls through to quit the looper instead of reposting.
        if (glRenderer.eglDisplay != EGL14.EGL_NO_DISPLAY)
        {
          float[] projectionMatrix = glRenderer.pMatrix;
          float[] textureMatrix = glRenderer.stMatrix;
          VideoWallpaperEngine engine = glRenderer.engine;
          // Colours are refreshed before each frame; the gradient program uses the first four
          // entries of gradientColors.
          engine.updateColors();
          int[] colors = engine.gradientColors;
          // Without a SurfaceTexture nothing is drawn, but the task still reposts itself, so
          // drawing begins once one exists.
          if ((glRenderer.eglDisplay != EGL14.EGL_NO_DISPLAY) && (glRenderer.surfaceTexture != null))
          {
            // Latches the newest video frame only when the callback flagged one; otherwise the
            // previous frame and transform are drawn again.
            if (glRenderer.frameAvailable.compareAndSet(true, false))
            {
              glRenderer.surfaceTexture.updateTexImage();
              glRenderer.surfaceTexture.getTransformMatrix(textureMatrix);
            }
            int videoWidth = engine.videoWidth;
            int videoHeight = engine.videoHeight;
            int rotation = engine.rotation;
            // A rotated video swaps its width and height
            if ((rotation == 90) || (rotation == 270))
            {
              int swap = videoHeight;
              videoHeight = videoWidth;
              videoWidth = swap;
            }
            // Example: a 1080 x 1920 surface gives 0.5625, and a 1920 x 1080 video gives 1.778.
            float surfaceRatio = (float) glRenderer.surfaceWidth / glRenderer.surfaceHeight;
            float videoRatio = (float) videoWidth / videoHeight;
            Matrix.setIdentityM(projectionMatrix, 0);
            // With resizeMedia the projection stays identity and the quad fills the surface,
            // stretching the video. Otherwise one axis of the ortho bounds widens. For the example
            // ratios the video is wider, so y spans ±3.16 and the picture covers the full width
            // but about 32% of the height, centred. A narrower video widens x instead, leaving
            // side bars.
            if (!engine.resizeMedia) {
              if (videoRatio > surfaceRatio) {
                Matrix.orthoM(glRenderer.pMatrix, 0, -1.0F, 1.0F, -videoRatio / surfaceRatio, videoRatio / surfaceRatio, -1.0F, 1.0F);
              } else {
                Matrix.orthoM(glRenderer.pMatrix, 0, -surfaceRatio / videoRatio, surfaceRatio / videoRatio, -1.0F, 1.0F, -1.0F, 1.0F);
              }
            }
            // The quad is rotated before the projection above scales it, as orthoM replaces the
            // matrix it writes.
            if (rotation != 0) {
              // The angle is negated, so a metadata rotation of 90 turns the quad -90 degrees
              // about the z axis, which is clockwise.
              Matrix.rotateM(glRenderer.pMatrix, 0, -rotation, 0.0F, 0.0F, 1.0F);
            }
            GLES20.glViewport(0, 0, glRenderer.surfaceWidth, glRenderer.surfaceHeight);
            // Clears to the opaque black set at initialisation, which shows wherever the fitted
            // quad does not reach.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            int program;
            // The gradient program is used unless gradientDisabled is set, in which case the plain
            // image program draws the video unchanged.
            if (!engine.gradientDisabled) {
              program = glRenderer.gradientProgram;
            } else {
              program = glRenderer.imageProgram;
            }
            GLES20.glUseProgram(program);
            int positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
            GLES20.glEnableVertexAttribArray(positionHandle);
            GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, glRenderer.vertexBuffer);
            int texCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
            GLES20.glEnableVertexAttribArray(texCoordHandle);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, glRenderer.texCoordBuffer);
            // The external texture is bound on unit 0, and sTexture is set to 0 to match.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, glRenderer.textureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uPMatrix"), 1, false, projectionMatrix, 0);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, textureMatrix, 0);
            int flip;
            // flipMedia selects the vertex shader branch that keeps the transformed y instead of
            // using 1.0 - y.
            if (engine.flipMedia) {
              flip = 1;
            } else {
              flip = 0;
            }
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uFlipY"), flip);
            if (!engine.gradientDisabled)
            {
              GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAngle"), engine.getGradientRotation());
              int color1Handle = GLES20.glGetUniformLocation(program, "uColor1");
              int color2Handle = GLES20.glGetUniformLocation(program, "uColor2");
              int color3Handle = GLES20.glGetUniformLocation(program, "uColor3");
              int color4Handle = GLES20.glGetUniformLocation(program, "uColor4");
              // Each packed colour is split into channels scaled to 0..1, with alpha forced to 1;
              // for example 0xFF8040 gives 1.0, 0.502, 0.251.
              GLES20.glUniform4f(color1Handle, Color.red(colors[0]) / 255.0F, Color.green(colors[0]) / 255.0F, Color.blue(colors[0]) / 255.0F, 1.0F);
              GLES20.glUniform4f(color2Handle, Color.red(colors[1]) / 255.0F, Color.green(colors[1]) / 255.0F, Color.blue(colors[1]) / 255.0F, 1.0F);
              GLES20.glUniform4f(color3Handle, Color.red(colors[2]) / 255.0F, Color.green(colors[2]) / 255.0F, Color.blue(colors[2]) / 255.0F, 1.0F);
              GLES20.glUniform4f(color4Handle, Color.red(colors[3]) / 255.0F, Color.green(colors[3]) / 255.0F, Color.blue(colors[3]) / 255.0F, 1.0F);
              int widthHandle = GLES20.glGetUniformLocation(program, "uSurfaceWidth");
              int heightHandle = GLES20.glGetUniformLocation(program, "uSurfaceHeight");
              // The shader divides gl_FragCoord by these sizes to get a 0..1 position, so the
              // gradient spans the whole surface wherever the video quad lies.
              GLES20.glUniform1f(widthHandle, glRenderer.surfaceWidth);
              GLES20.glUniform1f(heightHandle, glRenderer.surfaceHeight);
            }
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(texCoordHandle);
            // Presents the frame; the repost that follows makes each frame interval frameDelay
            // milliseconds plus drawing time.
            EGL14.eglSwapBuffers(glRenderer.eglDisplay, glRenderer.eglSurface);
          }
          glRenderer.handler.postDelayed(this, glRenderer.engine.frameDelay);
          return;
        }
      }
      // quitSafely lets Looper.loop in GlRenderer.run return after messages already due are
      // handled; run then releases the SurfaceTexture and EGL.
      Looper.myLooper().quitSafely();
      return;
    default: 
      // Sets up EGL, the shader programs and the video texture, then starts drawing
      this.renderer.releaseEgl();
      GlRenderer glRenderer = this.renderer;
      EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
      glRenderer.eglDisplay = display;
      // Each later step is nested under the previous one's success; if any EGL call fails, setup
      // stops there and no drawing task is posted.
      if ((display != EGL14.EGL_NO_DISPLAY) && (EGL14.eglInitialize(display, new int[1], 0, new int[1], 0)))
      {
        // Requests 8 bits per RGBA channel and ES 2 rendering; the list ends with EGL_NONE, and
        // only the first matching config is taken.
        int[] configAttributes = new int[11];
        configAttributes[0] = EGL14.EGL_RED_SIZE;
        configAttributes[1] = 8;
        configAttributes[2] = EGL14.EGL_GREEN_SIZE;
        configAttributes[3] = 8;
        configAttributes[4] = EGL14.EGL_BLUE_SIZE;
        configAttributes[5] = 8;
        configAttributes[6] = EGL14.EGL_ALPHA_SIZE;
        configAttributes[7] = 8;
        configAttributes[8] = EGL14.EGL_RENDERABLE_TYPE;
        configAttributes[9] = EGL14.EGL_OPENGL_ES2_BIT;
        configAttributes[10] = EGL14.EGL_NONE;
        EGLConfig[] configs = new EGLConfig[1];
        int[] configCount = new int[1];
        if (EGL14.eglChooseConfig(glRenderer.eglDisplay, configAttributes, 0, configs, 0, 1, configCount, 0))
        {
          EGLConfig config = configs[0];
          int[] contextAttributes = new int[3];
          contextAttributes[0] = EGL14.EGL_CONTEXT_CLIENT_VERSION;
          contextAttributes[1] = 2;
          contextAttributes[2] = EGL14.EGL_NONE;
          glRenderer.eglContext = EGL14.eglCreateContext(glRenderer.eglDisplay, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
          if (glRenderer.eglContext != EGL14.EGL_NO_CONTEXT)
          {
            int[] surfaceAttributes = new int[1];
            surfaceAttributes[0] = EGL14.EGL_NONE;
            // The window surface targets the holder the renderer currently has, which the engine
            // replaces in onSurfaceCreated.
            EGLSurface surface = EGL14.eglCreateWindowSurface(glRenderer.eglDisplay, config, glRenderer.surfaceHolder, surfaceAttributes, 0);
            glRenderer.eglSurface = surface;
            if ((surface != EGL14.EGL_NO_SURFACE) && (EGL14.eglMakeCurrent(glRenderer.eglDisplay, surface, surface, glRenderer.eglContext)))
            {
              GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
              String shaderSource = "    #extension GL_OES_EGL_image_external : require\n" + 
                "    precision mediump float;\n" + 
                "    uniform samplerExternalOES sTexture;\n" + 
                "    varying vec2 vTextureCoord;\n" + 
                "    void main() {\n" + 
                "        gl_FragColor = texture2D(sTexture, vTextureCoord);\n" + 
                "    }\n";
              glRenderer.imageProgram = GlRenderer.createProgram(shaderSource);
              // Builds a four-colour gradient from the fragment's screen position, rotated by
              // uAngle degrees about the centre, and overlay-blends it with the video. For a video
              // channel of 0.25 and a gradient of 0.8 the result is 2 × 0.25 × 0.8 = 0.4, while
              // 0.75 and 0.8 give 1 − 2 × 0.25 × 0.2 = 0.9. The video's alpha is kept.
              shaderSource = "    #extension GL_OES_EGL_image_external : require\n\n" + 
                "    precision mediump float;\n" + 
                "    uniform vec4 uColor1;\n" + 
                "    uniform vec4 uColor2;\n" + 
                "    uniform vec4 uColor3;\n" + 
                "    uniform vec4 uColor4;\n" + 
                "    uniform samplerExternalOES sTexture;\n" + 
                "    uniform float uSurfaceWidth;\n" + 
                "    uniform float uSurfaceHeight;\n" + 
                "    uniform float uAngle;\n" + 
                "    varying vec2 vTextureCoord;\n\n" + 
                "    float overlay(float base, float blend) {\n" + 
                "        if (base <= 0.5) {\n" + 
                "            return 2.0 * base * blend;\n" + 
                "        } else {\n" + 
                "            return 1.0 - 2.0 * (1.0 - base) * (1.0 - blend);\n" + 
                "        }\n" + 
                "    }\n\n" + 
                "    vec2 rotateCoord(vec2 coord, float angleDeg) {\n" + 
                "        vec2 center = vec2(0.5, 0.5);\n" + 
                "        vec2 rotatedCoord = coord - center;\n" + 
                "        float angleRad = radians(angleDeg);\n" + 
                "        float cosA = cos(angleRad);\n" + 
                "        float sinA = sin(angleRad);\n\n" + 
                "        rotatedCoord = vec2(\n" + 
                "            rotatedCoord.x * cosA - rotatedCoord.y * sinA,\n" + 
                "            rotatedCoord.x * sinA + rotatedCoord.y * cosA\n" + 
                "        );\n\n" + 
                "        return rotatedCoord + center;\n" + 
                "    }\n\n" + 
                "    void main() {\n" + 
                "        vec2 coord = gl_FragCoord.xy / vec2(uSurfaceWidth, uSurfaceHeight);\n" + 
                "        vec2 rotatedCoord = rotateCoord(coord, uAngle);\n" + 
                "        vec4 gradientColor = mix(uColor1, uColor2, rotatedCoord.x);\n" + 
                "        gradientColor = mix(gradientColor, uColor3, rotatedCoord.y);\n" + 
                "        gradientColor = mix(gradientColor, uColor4,\n" + 
                "            (rotatedCoord.x + rotatedCoord.y) * 0.5);\n" + 
                "        vec4 videoColor = texture2D(sTexture, vTextureCoord);\n\n" + 
                "        float r = overlay(videoColor.r, gradientColor.r);\n" + 
                "        float g = overlay(videoColor.g, gradientColor.g);\n" + 
                "        float b = overlay(videoColor.b, gradientColor.b);\n\n" + 
                "        gl_FragColor = vec4(r, g, b, videoColor.a);\n" + 
                "    }\n";
              glRenderer.gradientProgram = GlRenderer.createProgram(shaderSource);
              // The external OES texture created here receives the decoded video frames through
              // the SurfaceTexture built on it.
              int[] textures = new int[1];
              GLES20.glGenTextures(1, textures, 0);
              glRenderer.textureId = textures[0];
              GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, glRenderer.textureId);
              GLES20.glEnable(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
              // The earlier SurfaceTexture was tied to a texture of the released context, so it is
              // released and replaced.
              if (glRenderer.surfaceTexture != null) {
                glRenderer.surfaceTexture.release();
              }
              glRenderer.surfaceTexture = new SurfaceTexture(glRenderer.textureId);
              glRenderer.surfaceTexture.setOnFrameAvailableListener(glRenderer);
              try
              {
                // Points the stored player at the new SurfaceTexture; failures are ignored, so
                // drawing still starts.
                glRenderer.setMediaPlayer(glRenderer.mediaPlayer);
              }
              catch (Exception e) {}
              this.renderer.running = true;
              // Removing queued copies before posting keeps a single drawing loop even when
              // initialisation runs more than once.
              glRenderer.handler.removeCallbacks(glRenderer.renderTask);
              glRenderer.handler.post(glRenderer.renderTask);
            }
          }
        }
      }
      return;
    }
  }
}
