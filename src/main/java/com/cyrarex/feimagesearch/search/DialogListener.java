/*
 * Finishes the activity given at construction when its view is tapped; a null activity turns the
 * tap into a no-op.
 */
package com.cyrarex.feimagesearch.search;

import android.app.Activity;
import android.view.View;

/**
 * Closes the page behind a message dialog.
 */
public class DialogListener implements View.OnClickListener {

    private final Activity activity;

    public DialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null activity is ignored rather than dereferenced.
        if (activity != null) {
            activity.finish();
        }
    }
}
