/*
 * Draws the camera preview on the GL thread and handles preview frames on the camera's callback
 * thread. The GL side samples the SurfaceTexture's external texture onto a full-screen quad, with
 * rotation and mirroring baked into the texture coordinates and zoom applied in the vertex shader.
 * onFrame passes each frame to the preview processor and then the frame listener, returns the
 * array to the camera, and answers at most one pending picture request. The camera, the surface
 * texture and the picture request are guarded by this object's monitor; display settings are
 * volatile fields written from other threads. setCamera and onSurfaceCreated may come in either
 * order, because each one attaches the texture when the other has already run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.cyrarex.feimagesearch.renderer.FEISRendererRotation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the camera preview on the GLSurfaceView and receives the preview frames. Every frame goes
 * to the preview processor and the frame listener; a picture asked for with takePicture is made
 * from the next frame that arrives.
 */
public class CameraRenderer implements GLSurfaceView.Renderer, FrameCallback {

    /**
     * Zooms around the centre before the camera matrix is applied: with uZoom 2 (zoom 1),
     * coordinate 0 becomes 0.25 and 1 becomes 0.75, so the middle half of the frame fills the
     * view.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "uniform float uZoom;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vec2 c = (aTexCoord.xy - 0.5) / uZoom + 0.5;\n"
            + "  vTexCoord = (uTexMatrix * vec4(c, 0.0, 1.0)).xy;\n"
            + "}\n";

    /**
     * The SurfaceTexture's texture is an external image, so it needs the OES extension and a
     * samplerExternalOES rather than a sampler2D.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";

    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right,
     * covering the whole viewport.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    /**
     * Number of preview buffers handed to the camera.
     */
    private static final int BUFFER_COUNT = 2;

    /**
     * Written from the UI thread and read on the camera and GL threads without the lock, so
     * volatile makes each write visible.
     */
    private volatile PreviewProcessor processor;
    private volatile CameraController camera;
    private volatile FrameListener frameListener;
    private volatile FEISRendererRotation rotation = FEISRendererRotation.NORMAL;
    private volatile boolean mirrored;
    /**
     * Set by the caller and consumed by the next frame, so the processor is reset exactly once
     * after a switch.
     */
    private volatile boolean cameraSwitched;
    /**
     * Default 0 gives uZoom 1, which draws the unzoomed frame.
     */
    private volatile float zoom;

    /**
     * The pending picture request, guarded by this. A non-null pictureListener means a request is
     * waiting, and each request is cleared as it is taken.
     */
    private PictureTakeListener pictureListener;
    private Rect pictureRect;
    private boolean pictureCheckExposure;

    /**
     * Created on the GL thread but also released and attached from other threads, so every access
     * takes the lock.
     */
    private SurfaceTexture surfaceTexture;
    private int textureId;
    private int program;
    private final float[] texMatrix = new float[16];
    private FloatBuffer vertices;
    /**
     * Each change builds a new buffer and swaps the reference, so the GL thread reads either the
     * old coordinates or the new ones, never a half-filled buffer.
     */
    private volatile FloatBuffer texCoords = buildTexCoords(0, false);

    public CameraRenderer(PreviewProcessor processor) {
        this.processor = processor;
    }

    public void setPreviewProcessor(PreviewProcessor processor) {
        this.processor = processor;
    }

    public void setFrameListener(FrameListener listener) {
        this.frameListener = listener;
    }

    /**
     * How the frames are turned upright (clockwise) and whether they are mirrored, for the drawn
     * preview and for pictures. The frame sizes are never swapped by the camera sessions here.
     */
    public void setRotation(FEISRendererRotation rotation, boolean swapped, boolean mirrored) {
        this.rotation = rotation;
        this.mirrored = mirrored;
        // Rebuilt here so that the next onDrawFrame draws with the new orientation, while onFrame
        // reads rotation and mirrored for pictures.
        this.texCoords = buildTexCoords(rotation.asDegrees(), mirrored);
    }

    public void setCameraSwitched(boolean switched) {
        this.cameraSwitched = switched;
    }

    /**
     * Zoom from 0 (none) to 1 (twice as close) on the drawn preview.
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    /**
     * Takes over an opened camera: frames come here, and the preview starts (on the surface
     * texture once it exists).
     */
    public synchronized void setCamera(CameraController camera) {
        this.camera = camera;
        // The callback and buffers are set before startPreview so that the first frames have both
        // a receiver and arrays to fill.
        camera.setFrameCallback(this);
        addBuffers(camera);
        // Before the GL surface exists there is no texture; onSurfaceCreated attaches it later and
        // restarts the preview.
        if (surfaceTexture != null) {
            camera.setPreviewTexture(surfaceTexture);
        }
        camera.startPreview();
    }

    public synchronized void onCameraStopped() {
        // Only drops the reference: onDrawFrame stops drawing and takePicture answers null
        // straight away.
        camera = null;
    }

    /**
     * Stops the preview of a camera that stays open; the last picture stays on screen.
     */
    public void pausePreview(CameraController camera) {
        camera.stopPreview();
    }

    public void resumePreview(CameraController camera) {
        // Hands over new buffers before restarting, in the same way as setCamera.
        addBuffers(camera);
        camera.startPreview();
    }

    /**
     * Asks for a picture of the next preview frame. Without a camera the listener gets null at
     * once.
     */
    public void takePicture(PictureTakeListener listener, int quality, Rect desRect, boolean checkUnderExposed) {
        // A later call made before the next frame replaces the pending listener, rect and flag.
        synchronized (this) {
            if (camera != null) {
                pictureListener = listener;
                pictureRect = desRect;
                pictureCheckExposure = checkUnderExposed;
                return;
            }
        }
        // Called outside the lock so that the listener's code never runs while holding this
        // monitor.
        listener.onPictureTake(null, false);
    }

    @Override
    public void onFrame(byte[] imageData, CameraController camera) {
        // Runs on the camera's callback thread. The size is read for each frame, so a camera
        // switch brings its own dimensions.
        PreviewConfig.Size size = camera.getPreviewSize().getSize();
        PreviewProcessor current = processor;
        // The flag is cleared before processing so that the reset happens once and before the
        // first frame of the new camera.
        if (cameraSwitched) {
            // The kept frame came from the other camera.
            cameraSwitched = false;
            if (current != null) {
                current.reset();
            }
        }
        if (current != null) {
            current.process(imageData, size.width, size.height);
        }
        FrameListener listener = frameListener;
        if (listener != null) {
            listener.onFrame(imageData, size.width, size.height);
        }
        // After this the camera may overwrite imageData; toBitmap below takes no frame array, so
        // the picture comes from what the processor kept.
        camera.addCallbackBuffer(imageData);

        PictureTakeListener pictureTaker;
        Rect rect;
        boolean checkExposure;
        // Taking and clearing under the lock means that either this frame or release answers a
        // request, and the rect and flag always match its listener.
        synchronized (this) {
            pictureTaker = pictureListener;
            rect = pictureRect;
            checkExposure = pictureCheckExposure;
            pictureListener = null;
        }
        if (pictureTaker != null) {
            // Without a processor the listener still gets an answer: a null bitmap and not dark.
            Bitmap bitmap = current == null ? null : current.toBitmap(rotation.asDegrees(), mirrored, rect);
            boolean dark = checkExposure && current != null && current.isUnderExposed();
            pictureTaker.onPictureTake(bitmap, dark);
        }
    }

    /**
     * NV21 size: a full luma plane plus half as many bytes of interleaved chroma, e.g. 640x480
     * gives 307200 * 3 / 2 = 460800 bytes.
     */
    private void addBuffers(CameraController camera) {
        PreviewConfig.Size size = camera.getPreviewSize().getSize();
        for (int i = 0; i < BUFFER_COUNT; i++) {
            camera.addCallbackBuffer(new byte[size.width * size.height * 3 / 2]);
        }
    }

    /**
     * Does not stop the camera, but clears the reference and frees the texture; a waiting picture
     * listener gets null after the lock is let go.
     */
    public void release() {
        PictureTakeListener pending;
        synchronized (this) {
            camera = null;
            pending = pictureListener;
            pictureListener = null;
            frameListener = null;
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
        }
        if (pending != null) {
            pending.onPictureTake(null, false);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread whenever a new context is made, so the texture, program and vertex
        // buffer are all rebuilt here.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // External textures accept only clamp-to-edge wrapping.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        program = buildProgram();
        // glVertexAttribPointer reads a client-side array, so it must be a direct buffer in native
        // byte order: 8 floats * 4 bytes = 32 bytes.
        vertices = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(QUAD).position(0);
        // A running camera is moved to the new texture before the old one is released, so it never
        // feeds a freed texture.
        synchronized (this) {
            SurfaceTexture old = surfaceTexture;
            surfaceTexture = new SurfaceTexture(textureId);
            if (camera != null) {
                // The texture must be set while the preview is stopped.
                camera.stopPreview();
                camera.setPreviewTexture(surfaceTexture);
                camera.startPreview();
            }
            if (old != null) {
                old.release();
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The quad fills the whole viewport, so at zoom 0 the full frame is drawn to the view's
        // size.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Cleared first, so the view stays black until both a texture and a camera are present.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        synchronized (this) {
            SurfaceTexture texture = surfaceTexture;
            if (texture == null || camera == null) {
                return;
            }
            // Latches the newest camera frame into textureId and updates texMatrix. It is done
            // under the lock so that release cannot free the texture during the call.
            texture.updateTexImage();
            texture.getTransformMatrix(texMatrix);
        }
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        // 1 + zoom maps the setting from 0 to 1 onto a shader divisor from 1 to 2.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uZoom"), 1f + zoom);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(position);
        // The volatile field is read once so that the position reset and the pointer use the same
        // buffer.
        FloatBuffer coords = texCoords;
        coords.position(0);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, coords);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Texture coordinates of the quad, turned by degrees clockwise about the centre and mirrored
     * left to right when asked.
     */
    private static FloatBuffer buildTexCoords(int degrees, boolean mirrored) {
        // Example at 90 degrees (cos 0, sin 1): corner (-1, -1) gives x = y = -0.5, so u = -0.5 +
        // 0.5 = 0 and v = 0.5 + 0.5 = 1. Rounding to the nearest 0.5 clears float error such as
        // cos(90°) not being exactly 0.
        double angle = Math.toRadians(degrees);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        FloatBuffer coords = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        for (int i = 0; i < QUAD.length; i += 2) {
            float x = QUAD[i] / 2f;
            float y = QUAD[i + 1] / 2f;
            if (mirrored) {
                x = -x;
            }
            coords.put(Math.round((x * cos + y * sin + 0.5f) * 2f) / 2f);
            coords.put(Math.round((-x * sin + y * cos + 0.5f) * 2f) / 2f);
        }
        coords.position(0);
        return coords;
    }

    /**
     * The attribute and uniform names looked up in onDrawFrame come from these two shader sources.
     */
    private static int buildProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int prog = GLES20.glCreateProgram();
        GLES20.glAttachShader(prog, vertex);
        GLES20.glAttachShader(prog, fragment);
        GLES20.glLinkProgram(prog);
        return prog;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
