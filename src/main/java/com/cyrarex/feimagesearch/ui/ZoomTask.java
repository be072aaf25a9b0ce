package com.cyrarex.feimagesearch.ui;

/**
 * One pinch step of FEISResultSearchDrawRegionView2's image layer, run on the UI thread: scales
 * the image by (1 + scale) of its current scale.
 */
class ZoomTask implements Runnable {

	final FEISResultSearchDrawRegionView2.ImageLayer layer;
	final float scale;

	ZoomTask(FEISResultSearchDrawRegionView2.ImageLayer layer, float scale) {
		this.layer = layer;
		this.scale = scale;
	}

	@Override
	public void run() {
		layer.set(scale);
	}
}
