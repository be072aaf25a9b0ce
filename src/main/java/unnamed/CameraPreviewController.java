/*
 * Drives a camera preview drawn through a GLSurfaceView. The constructor builds a
 * PreviewProcessor, a CameraRenderer that uses it, and a Camera1Controller. attachView must run
 * before resume, because startPreviewThread calls the view without a null check. resume opens the
 * camera on a background thread and hands the session and its orientation to the renderer. pause
 * interrupts that thread, then stops and releases the session, and release tears everything down
 * and nulls the fields. cameraSession, glRenderer and renderThread are shared between callers and
 * the open or switch threads, so the public accessors check them for null first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;

import com.cyrarex.feimagesearch.renderer.FEISRendererRotation;
import com.cyrarex.feimagesearch.renderer.camera.FEISCameraException;

public class CameraPreviewController {

    /**
     * Passed to getCameraOrientation on the open and switch threads; release sets it to null.
     */
    public Context context;

    /**
     * 与View打交道
     */
    private GLSurfaceView glView;

    /**
     * Current frame processor given to the renderer; setTrackingEnabled swaps it for a tracking or
     * plain one and pushes the new one to glRenderer.
     */
    private PreviewProcessor previewHandler;

    /**
     * GL渲染都在render中处理了
     */
    public volatile CameraRenderer glRenderer;

    /**
     * Set from frontByDefault after an open and flipped after each successful switch;
     * isUsingFrontCamera reports it only while a session exists.
     */
    public volatile boolean usingFrontCamera;

    public volatile CameraController cameraSession;

    /**
     * Read by the open thread when it calls cameraSession.open, so openFrontByDefault only affects
     * the next resume.
     */
    public volatile boolean frontByDefault;

    /**
     * Last zoom sent to the renderer, in the range 0 to 1. It starts at 0, so a first setZoom(0)
     * sends nothing.
     */
    private float currentZoom;


    public CameraPreviewController(Context paramContext) {
        this.context = paramContext;
        this.previewHandler = new PreviewProcessor();
        this.glRenderer = new CameraRenderer(previewHandler);
        this.usingFrontCamera = false;
        this.frontByDefault = false;
        cameraSession = new Camera1Controller();
    }


    public void attachView(GLSurfaceView paramGLSurfaceView) {
        this.glView = paramGLSurfaceView;
        // Requests an OpenGL ES 2.0 context and asks to keep it across onPause.
        this.glView.setEGLContextClientVersion(2);
        this.glView.setPreserveEGLContextOnPause(true);
        // Config with 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil.
        this.glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.glView.getHolder().setFormat(1);
        this.glView.setRenderer(this.glRenderer);
        // Render mode 0 draws only on request, so the single requestRender gives one frame until
        // startPreviewThread switches to continuous mode.
        this.glView.setRenderMode(0);
        this.glView.requestRender();
    }


    public void openFrontByDefault() {
        this.frontByDefault = true;
    }


    /**
     * Switches to continuous rendering and opens the camera on a background thread, unless an
     * earlier open is still running and not interrupted. An interrupted one is waited for first.
     */
    private void startPreviewThread() {
        this.glView.setRenderMode(1);
        // A new open starts when there is no thread, the last one has finished, or the last one
        // was interrupted by pause. A live, uninterrupted open is left to finish, so repeated
        // resume calls do not open twice.
        if ((this.renderThread == null) || (!this.renderThread.isAlive())
                || this.renderThread.isInterrupted()) {
            // Captured so the new thread can wait for an interrupted open to finish its cleanup
            // before opening again.
            final Thread previous = this.renderThread;
            this.renderThread = new Thread(new Runnable() {

                /**
                 * camera 1.0 的开启
                 */
                public void run() {

                    if (previous != null) {
                        try {
                            previous.join();
                        } catch (InterruptedException ie) {
                            // Restores the interrupt flag so the Thread.interrupted check below
                            // still sees it.
                            Thread.currentThread().interrupt();
                        }
                    }

                    // A release or an interrupted open may have set the session to null; in that
                    // case a fresh controller is made.
                    if (cameraSession == null) {
                        cameraSession = new Camera1Controller();
                    }

                    try {
                        cameraSession.open(frontByDefault);
                    } catch (FEISCameraException fex) {
                        // On failure the thread exits with renderThread still naming it. Once that
                        // thread is dead, isAlive is false and the next start can begin a new
                        // open.
                        return;
                    }

                    // Thread.interrupted also clears the flag. An interrupt that arrived during
                    // open means pause ran meanwhile, so the just-opened camera is released
                    // instead of being handed to the renderer.
                    if (Thread.interrupted()) {
                        if (cameraSession != null) {
                            cameraSession.release();
                            cameraSession = null;
                        }
                        // Cleared only if no newer thread has replaced this one, so the reference
                        // to a following open is not lost.
                        if (renderThread == Thread.currentThread()) {
                            renderThread = null;
                        }
                    } else {
                        if ((cameraSession != null) && (glRenderer != null)) {
                            // Rotation, swap and mirror flags are applied before setCamera, so the
                            // renderer already has them when the camera arrives.
                            CameraOrientation temp = cameraSession.getCameraOrientation(context);
                            if (glRenderer != null) {
                                glRenderer.setRotation(FEISRendererRotation.fromInt(
                                        temp.displayOrientation), temp.swapped, temp.mirrored);
                                glRenderer.setCamera(cameraSession);
                            }
                            usingFrontCamera = frontByDefault;
                        }

                        renderThread = null;
                    }

                }

            });
            renderThread.start();
        }
    }

    /**
     * Interrupts an in-flight open so that its thread releases what it opens, then stops and
     * releases the current session and tells the renderer. The controller object stays in
     * cameraSession, so the next startPreviewThread calls open on the same instance.
     */
    private void stopPreviewThread() {
        if ((this.renderThread != null) && (this.renderThread.isAlive())) {
            this.renderThread.interrupt();
        }
        if (cameraSession != null) {
            cameraSession.stopPreview();
        }
        if (cameraSession != null) {
            cameraSession.release();
        }
        this.glRenderer.onCameraStopped();
    }

    /**
     * Names the thread currently opening or switching the camera. Each such thread sets it to null
     * when done, except after an open or switch failure.
     */
    public volatile Thread renderThread;


    public void switchCamera() {
        // Does nothing when there is no session or the session reports a single camera.
        if (cameraSession != null && cameraSession.hasMultipleCameras()) {
            // No check for a running thread is made; the reference is overwritten, so pause only
            // interrupts the latest thread.
            this.renderThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        cameraSession.switchCamera();
                    } catch (FEISCameraException fex) {
                        return;
                    }

                    if (Thread.interrupted()) {
                        if (cameraSession != null) {
                            cameraSession.release();

                            cameraSession = null;
                        }

                        renderThread = null;
                    } else {
                        if (cameraSession != null && glRenderer != null) {
                            CameraOrientation localConfig = cameraSession.getCameraOrientation(context);
                            if (glRenderer != null) {
                                // Marks the renderer as switched before the new rotation and
                                // camera are set.
                                glRenderer.setCameraSwitched(true);
                                glRenderer.setRotation(FEISRendererRotation.fromInt(
                                        localConfig.displayOrientation), localConfig.swapped, localConfig.mirrored);
                                glRenderer.setCamera(cameraSession);
                            }
                            // Toggled rather than read from the camera, so it follows the facing
                            // by counting switches from the value set at open.
                            usingFrontCamera = !usingFrontCamera;
                        }

                        renderThread = null;
                    }
                }
            });
            this.renderThread.start();
        }
    }


    public boolean isUsingFrontCamera() {
        return cameraSession != null ? usingFrontCamera : false;
    }


    public boolean hasMultipleCameras() {
        return this.cameraSession != null ? this.cameraSession.hasMultipleCameras() : false;
    }


    public void resume() {
        if (this.glView != null) {
            this.glView.onResume();
        }
        // The view is resumed before the camera open is started.
        startPreviewThread();
    }


    public void pause() {
        if (this.glView != null) {
            this.glView.onPause();
        }

        // The GL thread pauses first, then the camera is stopped and released.
        stopPreviewThread();
    }


    public void release() {
        // Interrupting makes a running open or switch release the session it holds. Dropping the
        // reference means any later start creates a new thread.
        if (this.renderThread != null && this.renderThread.isAlive()) {
            this.renderThread.interrupt();
            this.renderThread = null;
        }
        if (cameraSession != null)
            cameraSession.release();
        if (this.glRenderer != null)
            this.glRenderer.release();
        // After this, methods that check for null return their defaults or do nothing.
        cameraSession = null;
        this.context = null;
        this.glView = null;
        this.glRenderer = null;
        this.previewHandler = null;
    }


    public void takePicture(PictureTakeListener listener, int quality, Rect desRect, boolean checkUnderExposed) {
        // A null listener means nothing is done. With no renderer the listener still gets a null
        // result and false, so it is always answered.
        if (listener != null) {
            if (this.glRenderer == null) {
                listener.onPictureTake(null, false);
            } else {
                this.glRenderer.takePicture(listener, quality, desRect, checkUnderExposed);
            }
        }
    }


    public void setFrameListener(FrameListener listener) {
        if ((listener != null) && (this.glRenderer != null)) {
            this.glRenderer.setFrameListener(listener);
        }
    }


    public void setTrackingEnabled(boolean paramBoolean) {
        if (paramBoolean) {
            // Enabling replaces the handler only if it is not already tracking. Disabling replaces
            // it when it is tracking or is not a PreviewProcessor at all, such as null.
            if (!(this.previewHandler instanceof TrackingPreviewProcessor)) {
                this.previewHandler = new TrackingPreviewProcessor(this.context);
                this.glRenderer.setPreviewProcessor(this.previewHandler);
            }
        } else if ((!(this.previewHandler instanceof PreviewProcessor)) || (this.previewHandler instanceof TrackingPreviewProcessor)) {
            this.previewHandler = new PreviewProcessor();
            this.glRenderer.setPreviewProcessor(this.previewHandler);
        }
    }


    /**
     * Mode 0 stops continuous drawing; the renderer then pauses its use of the session.
     */
    public void pauseRendering() {
        if (this.glView != null) {
            this.glView.setRenderMode(0);
        }
        if ((this.glRenderer != null) && (this.cameraSession != null)) {
            this.glRenderer.pausePreview(this.cameraSession);
        }
    }


    public void resumeRendering() {
        if (this.glView != null) {
            this.glView.setRenderMode(1);
        }
        if ((this.glRenderer != null) && (this.cameraSession != null)) {
            this.glRenderer.resumePreview(this.cameraSession);
        }
    }


    public void setTorch(boolean paramBoolean) {
        if (this.cameraSession != null) {
            this.cameraSession.setTorch(paramBoolean);
        }
    }


    public boolean isTorchOn() {
        return this.cameraSession != null ? this.cameraSession.isTorchOn() : false;
    }


    public void setZoom(float paramFloat) {
        float f1 = paramFloat;
        // Clamps the input to 0..1; for example 1.7 becomes 1 and -0.2 becomes 0.
        if (paramFloat > 1) {
            f1 = 1;
        } else {
            float f2 = paramFloat;
            if (paramFloat < 0) {
                f2 = 0;
            }
            f1 = f2;
        }
        // The value is forwarded and stored only when a session and a renderer exist and it
        // differs from currentZoom. A call made before the camera opens is therefore dropped, not
        // remembered.
        if (this.cameraSession != null && this.glRenderer != null && this.currentZoom != f1) {
            this.glRenderer.setZoom(f1);
            this.currentZoom = f1;
        }
    }



}
