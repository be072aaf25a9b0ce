package com.cyrarex.imagesearch.camera.open;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Build;

import unnamed.ImageSearchLog;

/**
 * Opens a camera by facing preference. While stop is set, no open is attempted and null is
 * returned.
 */
public class CameraInterface {
	private static final String TAG = CameraInterface.class.getName();
	private int lightModel = LightModel.off.value;
	private boolean isUseFrontCamera;
	private boolean stop =false;
	private boolean frontPrecedence;
	public boolean isFrontPrecedence() {
		return frontPrecedence;
	}
	public void setFrontPrecedence(boolean frontPrecedence) {
		this.frontPrecedence = frontPrecedence;
	}
	public boolean isStop() {
		return stop;
	}
	public void setStop(boolean stop) {
		this.stop = stop;
	}
	public CameraInterface() {
		lightModel = LightModel.off.value;
	}

	public int getLightModel() {
		return lightModel;
	}

	public void setLightModel(int lightModel) {
		this.lightModel = lightModel;
	}

	public enum LightModel {
		off(0), on(1), auto(2);
		public int value;

		private LightModel(int value) {
			this.value = value;
		}
	}
	@SuppressLint("NewApi")
	public Camera open() {
		Camera camera = null;
		if(!stop){
			// CameraInfo and getNumberOfCameras need API 9. Older devices skip this block and
			// reach Camera.open() below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				int numCameras=0;
				try {
					// If this throws, numCameras stays 0, the loop is skipped, and 0 < 0 fails, so
					// camera 0 is opened.
					numCameras = Camera.getNumberOfCameras();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// stays at numCameras when no camera with the wanted facing is found
				int cameraId = numCameras;
				for (int i = 0; i < numCameras; i++) {
					Camera.CameraInfo info = new Camera.CameraInfo();
					Camera.getCameraInfo(i, info);
					if (isFrontPrecedence()) {
						if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
							cameraId = i;
							// isUseFrontCamera is set on a match; with no match it is set below from
							// the facing of camera 0.
							isUseFrontCamera = true;
							ImageSearchLog.logDebug(TAG, "isUseFrontCamera...." + isUseFrontCamera);
							break;
						}
					} else {
						if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
							cameraId = i;
							isUseFrontCamera = false;
							ImageSearchLog.logDebug(TAG, "isUseFrontCamera...." + isUseFrontCamera);
							break;
						}
					}
				}
				// When nothing matches the wanted facing, camera 0 is opened whatever its facing.
				if (cameraId < numCameras) {
					ImageSearchLog.logInfo(TAG, "Opening camera #" + cameraId);
					camera = Camera.open(cameraId);
				} else {
					ImageSearchLog.logInfo(TAG, "No camera facing back; returning camera #0");
					if (numCameras > 0) {
						Camera.CameraInfo info0 = new Camera.CameraInfo();
						Camera.getCameraInfo(0, info0);
						isUseFrontCamera = info0.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
					}
					camera = Camera.open(0);
				}
			}
			if(camera == null){
				camera = Camera.open();
			}
		}
		return camera;
	}
	public boolean isUseFrontCamera() {
		ImageSearchLog.logDebug(TAG, "isUseFrontCamera...." + isUseFrontCamera);
		return isUseFrontCamera;
	}

	/**
	 * Retries open() until it returns a camera, stop is set, the thread is interrupted or timeout
	 * ms pass; returns null in the last three cases. The check comes after the sleep, so the total
	 * can exceed timeout by about one cycleInterval plus the open time. A negative timeout returns
	 * null at once.
	 */
	public Camera open(int cycleInterval,int timeout) {
		// 在timeout时间内，每cycleInterval时间打开摄像头，只到打开摄像头为止,如果超时，返回null
		Camera camera = null;
		long startTime = System.currentTimeMillis();
		int numTry = 0;
		while (System.currentTimeMillis() - startTime <= timeout && !stop) {
			try {
				// Open failures are swallowed and count as a failed attempt.
				camera = open();
			} catch (Exception e) {
			}
			if (camera != null) {
				ImageSearchLog.logDebug(TAG, "尝试了" + numTry + "次，打开了摄像头");
				break;
			}
			numTry++;
			try {
				// cycleInterval must be non-negative; Thread.sleep rejects negative values.
				Thread.sleep(cycleInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				break;
			}
			ImageSearchLog.logDebug(TAG, "尝试了" + numTry + "次，没有打开摄像头");
		}
		return camera;
	}
}
