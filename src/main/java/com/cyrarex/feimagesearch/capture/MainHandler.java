package com.cyrarex.feimagesearch.capture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread messages of the capture fragment: collapse the personalization bar, show it, and
 * bring its container back to full opacity. The fragment is held weakly, so a pending message
 * does not keep it alive.
 */
class MainHandler extends Handler {

    private static final int MSG_SHOW_PERSONALIZATION_AFTER_PREVIEW = 257;

    private final WeakReference<CaptureFragment> fragmentRef;

    MainHandler(CaptureFragment fragment) {
        super(Looper.getMainLooper());
        this.fragmentRef = new WeakReference<CaptureFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        CaptureFragment fragment = fragmentRef.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        switch (msg.what) {
            case CaptureFragment.MSG_COLLAPSE_PERSONALIZATION:
                fragment.collapsePersonalization();
                break;
            case MSG_SHOW_PERSONALIZATION_AFTER_PREVIEW:
                if (fragment.mPersonalizationComponent != null) {
                    fragment.mPersonalizationComponent.show();
                }
                break;
            case CaptureFragment.MSG_RESTORE_ALPHA:
                if (fragment.mPersonalizationContainer != null) {
                    fragment.mPersonalizationContainer.setAlpha(1f);
                }
                break;
            default:
                break;
        }
    }
}
