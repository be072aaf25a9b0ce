/*
 * DialogFragment base that only stores an OnDialogDismissListener in a protected field for
 * subclasses; no code in this class invokes the listener.
 */
package com.cyrarex.imagesearch.ui;

import android.support.v4.app.DialogFragment;

public class ISDialogFragment extends DialogFragment {
    protected OnDialogDismissListener listener;

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    public OnDialogDismissListener getOnDialogDismissListener() {
        return listener;
    }

    public interface OnDialogDismissListener {
        public void onDialogDismiss();
    }
}
