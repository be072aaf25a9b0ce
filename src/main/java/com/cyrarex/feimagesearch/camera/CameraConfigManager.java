/*
 * Works out and applies settings for the legacy android.hardware.Camera API.
 * initFromCameraParameters must run first: it reads the screen size and forces it to landscape. It
 * then picks the supported preview size whose aspect ratio best matches the screen, takes a fixed
 * picture size, and stores all three in fields. setDesiredCameraParameters reads those fields to
 * set flash, focus, orientation, preview size, picture size and picture format, then writes
 * everything back with one setParameters call. findSettableValue is the shared helper that picks
 * the first wanted option the device lists.
 */
package com.cyrarex.feimagesearch.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.preference.PreferenceManager;

import unnamed.ImageSearchLog;
import com.cyrarex.feimagesearch.imageupload.SearchConfig;
import com.cyrarex.feimagesearch.imageupload.SearchUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CameraConfigManager {
	private static final String TAG = CameraConfigManager.class.getSimpleName();
	/**
	 * Landscape screen size (x >= y), set by initFromCameraParameters and null until then.
	 */
	private Point screenResolution;
	/**
	 * Preview and picture sizes are filled in by initFromCameraParameters;
	 * setDesiredCameraParameters dereferences both, so it must not run before initialisation.
	 */
	private Point cameraPreviewPointResolution;
	private Point picturePointResolution;
	private final Context context;
	/**
	 * Static, so one pair of limits is shared by every instance; the values are set through the
	 * static setters below.
	 */
	private static int minPicturePixels;
	private static int maxPicturePixels;

	public CameraConfigManager(Context context) {
		this.context = context;
	}
	public static void setMinPicturePixels(int minPicturePixelsValue) {
		minPicturePixels = minPicturePixelsValue;
	}

	public static void setMaxPicturePixels(int maxPicturePixels) {
		CameraConfigManager.maxPicturePixels = maxPicturePixels;
	}

	public void initFromCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();

		Point screenResolution = SearchUtils.getScreenSize(context);

		int width = screenResolution.x;
		int height = screenResolution.y;
		// The swap keeps the stored screen size landscape, so 720x1280 becomes 1280x720;
		// findBestPreviewSize compares candidates against it in that orientation.
		if (width < height) {
			ImageSearchLog.logInfo(TAG,
					"Display reports portrait orientation; assuming this is incorrect");
			int temp = width;
			width = height;
			height = temp;
		}
		this.screenResolution = new Point(width, height);
		ImageSearchLog.logInfo(TAG, "Screen resolution: " + this.screenResolution);

		// The search is limited to preview sizes between 150400 and 1024000 pixels; see
		// findPreviewResolution.
		cameraPreviewPointResolution = findPreviewResolution(parameters,
				this.screenResolution);

		String cameraDevice = android.os.Build.MODEL;

		// For a few device models, matched on Build.MODEL by substring or exact equality, the
		// computed preview size is replaced by a fixed one whatever the search returned.
		if (cameraDevice.contains("HTC") && cameraDevice.contains("One")) {
			cameraPreviewPointResolution = new Point(1280, 720);
		} else if (cameraDevice.contains("GT-N7100")) {
			cameraPreviewPointResolution = new Point(1280, 720);
		} else if (cameraDevice.contains("GT-I9300")) {
			cameraPreviewPointResolution = new Point(1280, 720);
		} else if (cameraDevice.equals("u8800")) {
			cameraPreviewPointResolution = new Point(720, 480);
		}

		// getBestPicturePoint returns 640x480 for any preview size passed in.
		picturePointResolution = this
				.getBestPicturePoint(cameraPreviewPointResolution);

		ImageSearchLog.logInfo(TAG, "cameraPreviewPointResolution: "
				+ cameraPreviewPointResolution);
		ImageSearchLog.logInfo(TAG, "cameraPicturePointResolution: "
				+ picturePointResolution);
	}
	public int getPreviewFormat() {
		return 0;
	}

	/**
	 * Preference order is JPEG, then RGB_565, then NV21; if none is listed the result stays 0.
	 */
	private int findPictureFormat(Camera.Parameters parameters) {
		int pictureFormat = 0;
		List<Integer> supportedFormats = parameters
				.getSupportedPictureFormats();
		if (supportedFormats.contains(ImageFormat.JPEG)) {
			pictureFormat = ImageFormat.JPEG;
		} else if (supportedFormats.contains(ImageFormat.RGB_565)) {
			pictureFormat = ImageFormat.RGB_565;
		} else if (supportedFormats.contains(ImageFormat.NV21)) {
			pictureFormat = ImageFormat.NV21;
		}
		return pictureFormat;

	}

	/**
	 * Reads cameraPreviewPointResolution and picturePointResolution, so initFromCameraParameters
	 * must have run on this instance first. With safeMode set, focus is restricted to auto only.
	 */
	public void setDesiredCameraParameters(Camera camera, boolean safeMode) {
		Camera.Parameters parameters = camera.getParameters();

		// With no parameters the method returns before touching flash, focus or sizes.
		if (parameters == null) {
			ImageSearchLog.logWarning(TAG,
					"Device error: no camera parameters are available. Proceeding without configuration.");
			return;
		}

		ImageSearchLog.logInfo(TAG,
				"Initial camera parameters: " + parameters.flatten());

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Turns flash off when the device lists that mode; see applyPreferences and setFlash.
		applyPreferences(parameters, prefs, safeMode);

		String focusMode = null;
		// In safe mode only auto focus is tried. Otherwise the first supported value among auto,
		// continuous-picture and continuous-video wins, so a device listing only continuous-video
		// and macro gets continuous-video.
		if (safeMode) {
			focusMode = findSettableValue(parameters.getSupportedFocusModes(),
					Camera.Parameters.FOCUS_MODE_AUTO);
		} else {
			List<String> supportedFocusModes = parameters
					.getSupportedFocusModes();

			focusMode = findSettableValue(supportedFocusModes,
					Camera.Parameters.FOCUS_MODE_AUTO, "continuous-picture",
					"continuous-video");
		}

		// Macro, then EDOF, is the last resort outside safe mode; if nothing matches, the focus
		// mode is left as the device had it.
		if (!safeMode && focusMode == null) {
			focusMode = findSettableValue(parameters.getSupportedFocusModes(),
					Camera.Parameters.FOCUS_MODE_MACRO,
					Camera.Parameters.FOCUS_MODE_EDOF);
		}
		if (focusMode != null) {
			parameters.setFocusMode(focusMode);
		}

		// If setDisplayOrientation throws, or is missing at runtime (NoSuchMethodError is an
		// Error, so the Exception clause does not catch it), a rotation of 90 is set on the
		// parameters instead.
		try {
			camera.setDisplayOrientation(SearchConfig.cameraDisplayOrientation);
		} catch (Exception e) {
			parameters.setRotation(90);
			ImageSearchLog.logWarning("TAG", "方法错误" + e.getLocalizedMessage());
		} catch (NoSuchMethodError err) {
			parameters.setRotation(90);
			ImageSearchLog.logWarning("TAG", "方法错误" + err.getLocalizedMessage());
		}

		int pictureFormat = findPictureFormat(parameters);
		parameters.setPreviewSize(cameraPreviewPointResolution.x,
				cameraPreviewPointResolution.y);
		parameters.setPictureFormat(pictureFormat);
		parameters.setPictureSize(picturePointResolution.x,
				picturePointResolution.y);
		ImageSearchLog.logInfo(TAG, "预览大小:wXh=" + cameraPreviewPointResolution.x + " "
				+ cameraPreviewPointResolution.y);
		ImageSearchLog.logInfo(TAG, "picture大小:wXh=" + picturePointResolution.x + " "
				+ picturePointResolution.y);

		// Quality 90 is set only when JPEG was chosen as the picture format.
		if (pictureFormat == ImageFormat.JPEG) {
			parameters.setJpegQuality(90);
		}

		// None of the changes made to parameters above take effect until this single call applies
		// them together.
		camera.setParameters(parameters);
	}

	/**
	 * Returns the size stored by initFromCameraParameters, or null before it has run.
	 */
	public Point getPreviewResolution() {
		ImageSearchLog.logDebug(TAG, "cameraPreviewPointResolution = "
				+ cameraPreviewPointResolution);
		return cameraPreviewPointResolution;
	}

	public Point getScreenResolution() {
		return screenResolution;
	}

	private void applyPreferences(Camera.Parameters parameters,
			SharedPreferences prefs, boolean safeMode) {
		boolean 闪光灯设置 = false;
		setFlash(parameters, 闪光灯设置, safeMode);
	}

	/**
	 * A true setting tries torch, then on; false tries off. If the wanted mode is unsupported, the
	 * flash mode is left unchanged.
	 */
	private void setFlash(Camera.Parameters parameters, boolean newSetting,
			boolean safeMode) {
		String flashMode;
		if (newSetting) {
			flashMode = findSettableValue(parameters.getSupportedFlashModes(),
					Camera.Parameters.FLASH_MODE_TORCH,
					Camera.Parameters.FLASH_MODE_ON);
		} else {
			flashMode = findSettableValue(parameters.getSupportedFlashModes(),
					Camera.Parameters.FLASH_MODE_OFF);
		}
		if (flashMode != null) {
			parameters.setFlashMode(flashMode);
		}
	}

	/**
	 * The pixel bounds decide which sizes are candidates: 640x480 (307200) and 1280x720 (921600)
	 * pass, while 320x240 (76800) and 1920x1080 (2073600) are skipped.
	 */
	private Point findPreviewResolution(Camera.Parameters parameters,
			Point screenResolution) {
		List<Camera.Size> rawSupportedSizes = parameters
				.getSupportedPreviewSizes();
		return findBestPreviewSize(rawSupportedSizes, parameters
				.getPreviewSize(), screenResolution, 150400,
				1024000);

	}

	/**
	 * Returns at once a size that matches the screen exactly in either orientation. Otherwise it
	 * keeps the in-range size whose landscape aspect ratio is closest to the screen's; on a tie
	 * the earlier size in sorted order stays, because the comparison is strict. It falls back to
	 * defaultSize when the list is null or every size is filtered out.
	 */
	private Point findBestPreviewSize(List<Camera.Size> rawSupportedSizes,
			Camera.Size defaultSize, Point screenResolution, int minPixels,
			int maxPixels) {

		Point bestSize = null;
		if (rawSupportedSizes != null) {
			// Sorting a copy leaves the list obtained from the parameters unchanged; the order
			// comes from CameraSizeComparator.
			List<Camera.Size> supportedPreviewSizes = new ArrayList<Camera.Size>(
					rawSupportedSizes);
			Collections
					.sort(supportedPreviewSizes, new CameraSizeComparator(this));

			StringBuilder previewSizesString = new StringBuilder();
			for (Camera.Size size : supportedPreviewSizes) {
				previewSizesString.append(size.width).append('x').append(
						size.height).append(' ');
			}
			ImageSearchLog.logInfo(TAG, "Supported preview sizes: "
					+ previewSizesString);

			float screenAspectRatio = (float) screenResolution.x
					/ (float) screenResolution.y;

			float diff = Float.POSITIVE_INFINITY;
			for (Camera.Size supportedPreviewSize : supportedPreviewSizes) {

				int realWidth = supportedPreviewSize.width;
				int realHeight = supportedPreviewSize.height;
				int pixels = realWidth * realHeight;

				if (pixels < minPixels || pixels > maxPixels) {
					continue;
				}
				// A portrait candidate is flipped so it compares against the landscape screen:
				// 480x640 is treated as 640x480, but the returned Point keeps the camera's own
				// width and height.
				boolean isCandidatePortrait = realWidth < realHeight;
				int maybeFlippedWidth = isCandidatePortrait ? realHeight
						: realWidth;
				int maybeFlippedHeight = isCandidatePortrait ? realWidth
						: realHeight;
				if (maybeFlippedWidth == screenResolution.x
						&& maybeFlippedHeight == screenResolution.y) {
					Point exactPoint = new Point(realWidth, realHeight);
					ImageSearchLog
							.logInfo(TAG, "Found preview size exactly matching screen size: "
									+ exactPoint);
					return exactPoint;
				}

				// Example with a 1280x720 screen (ratio 1.778): 800x480 has ratio 1.667 and diff
				// 0.111, while 640x480 has ratio 1.333 and diff 0.444, so 800x480 is kept.
				float aspectRatio = (float) maybeFlippedWidth
						/ (float) maybeFlippedHeight;
				float newDiff = Math.abs(aspectRatio
						- screenAspectRatio);
				if (newDiff < diff) {
					bestSize = new Point(realWidth, realHeight);
					diff = newDiff;
				}
			}
			// Only reached when every listed size fell outside the pixel range; the current
			// preview size from the parameters is used instead.
			if (bestSize == null) {
				Camera.Size defaultPreview = defaultSize;
				bestSize = new Point(defaultPreview.width, defaultPreview.height);
				ImageSearchLog.logInfo(TAG,
						"No suitable preview sizes, using default: " + bestSize);
			}
			ImageSearchLog
					.logInfo(TAG, "Found best approximate preview size: " + bestSize);
		} else {
			ImageSearchLog.logWarning(TAG,
					"Device returned no supported preview sizes; using default");
			Camera.Size defaultSize2 = defaultSize;
			bestSize = new Point(defaultSize2.width, defaultSize2.height);
		}

		return bestSize;
	}

	/**
	 * Returns the first desiredValues entry, in argument order, that supportedValues contains, so
	 * the argument order sets the priority. Returns null when supportedValues is null or nothing
	 * matches.
	 */
	private static String findSettableValue(Collection<String> supportedValues,
			String... desiredValues) {
		ImageSearchLog.logInfo(TAG, "Supported values: "
				+ supportedValues);
		String result = null;
		if (supportedValues != null) {
			for (String desiredValue : desiredValues) {
				if (supportedValues.contains(desiredValue)) {
					result = desiredValue;
					break;
				}
			}
		}
		ImageSearchLog.logInfo(TAG, "Settable value: " + result);
		return result;
	}

	/**
	 * Returns a new 640x480 point for any argument.
	 */
	public Point getBestPicturePoint(Point previewPointSize) {
		Point bestPointSize = new Point(640, 480);
		return bestPointSize;
	}

}
