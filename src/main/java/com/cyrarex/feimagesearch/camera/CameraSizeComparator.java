/*
 * Sorts camera sizes so the largest pixel area comes first; sizes of equal area, such as 640x480
 * and 480x640, compare equal.
 */
package com.cyrarex.feimagesearch.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes by pixel count, largest first.
 */
class CameraSizeComparator implements Comparator<Camera.Size> {
	final CameraConfigManager configManager;

	CameraSizeComparator(CameraConfigManager configManager) {
		this.configManager = configManager;
	}

	@Override
	public int compare(Camera.Size a, Camera.Size b) {
		int aPixels = a.height * a.width;
		int bPixels = b.height * b.width;
		// Example: 1920x1080 (2073600 pixels) against 1280x720 (921600 pixels) returns -1, so the
		// larger size goes first.
		if (bPixels < aPixels) {
			return -1;
		}
		if (bPixels > aPixels) {
			return 1;
		}
		return 0;
	}
}
