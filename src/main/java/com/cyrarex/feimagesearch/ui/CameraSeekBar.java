package com.cyrarex.feimagesearch.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Zoom bar of the capture screen. CaptureTabComponent moves its progress on a vertical drag and
 * reports progress / max as the zoom fraction.
 */
public class CameraSeekBar extends SeekBar {

    public CameraSeekBar(Context context) {
        super(context);
    }

    public CameraSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
