package com.cyrarex.feimagesearch.capture.personalization;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyrarex.feimagesearch.R;
import com.cyrarex.feimagesearch.capture.CaptureFragment;
import com.cyrarex.feimagesearch.imageupload.SearchUtils;
import com.cyrarex.feimagesearch.ui.FEICaptureSexSelectDialogFragment;

/**
 * The personalization bar of the capture screen: it offers the gender choice that search results
 * are tailored to. Expanded it shows at full strength; collapsed it stays, dimmed. A tap on the
 * expanded bar opens the gender dialog; a tap on the collapsed bar expands it again.
 */
public class PersonalizationComponent implements FEICaptureSexSelectDialogFragment.OnGenderSelectedCallback {

    private static final String TAG = "PersonalizationComponent";
    private static final float COLLAPSED_ALPHA = 0.5f;

    private final Activity activity;
    private final Handler handler;
    private final View bar;
    private boolean expanded = false;

    public PersonalizationComponent(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.bar = activity.findViewById(R.id.personalization_bar);
        if (bar != null) {
            bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded) {
                        showGenderDialog();
                    } else {
                        show();
                    }
                }
            });
        }
    }

    public void show() {
        if (bar == null) {
            return;
        }
        bar.setVisibility(View.VISIBLE);
        bar.setAlpha(1f);
        expanded = true;
    }

    public void collapse() {
        expanded = false;
        if (bar != null) {
            bar.setAlpha(COLLAPSED_ALPHA);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    private void showGenderDialog() {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FEICaptureSexSelectDialogFragment dialog = FEICaptureSexSelectDialogFragment.newInstance();
        dialog.setOnGenderSelectedCallback(this);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
    }

    @Override
    public void OnGenderSelected(int gender) {
        SearchUtils.setSelectedGender(activity, gender);
        SearchUtils.setGenderSelectorUsed(activity);
        // The choice is made: the bar collapses a moment later.
        handler.removeMessages(CaptureFragment.MSG_COLLAPSE_PERSONALIZATION);
        handler.sendEmptyMessageDelayed(CaptureFragment.MSG_COLLAPSE_PERSONALIZATION, 3500);
    }
}
