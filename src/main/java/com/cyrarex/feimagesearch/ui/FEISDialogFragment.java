/*
 * Extends the support DialogFragment with one settable dismiss callback. The callback is kept in a
 * protected field that subclasses can read, and it stays null until a listener is set.
 */
package com.cyrarex.feimagesearch.ui;

import android.support.v4.app.DialogFragment;

public class FEISDialogFragment extends DialogFragment {

    public static interface OnDialogDismissListener {
        void onDialogDismiss();
    }

    protected OnDialogDismissListener listener;

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    public OnDialogDismissListener getOnDialogDismissListener() {
        return listener;
    }
}
