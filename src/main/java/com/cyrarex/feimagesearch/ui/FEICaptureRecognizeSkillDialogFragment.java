/*
 * Shows the capture tip layout as a dialog with a transparent window background. It is created
 * through newInstance and inflates its view in onCreateView. Clicks on the whole view go to a
 * DialogDismissClickListener built with this fragment.
 */
package com.cyrarex.feimagesearch.ui;

import com.cyrarex.feimagesearch.R;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


/**
 * Show Dialog to guide user how to use camera for take picture.
 */
public class FEICaptureRecognizeSkillDialogFragment extends FEISDialogFragment {

    private ImageView imageView;

    public FEICaptureRecognizeSkillDialogFragment() {
    }

    public static FEICaptureRecognizeSkillDialogFragment newInstance() {
        FEICaptureRecognizeSkillDialogFragment fragment = new FEICaptureRecognizeSkillDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taps outside the dialog do not cancel it, so only the click listener set below reacts to
        // taps.
        getDialog().setCanceledOnTouchOutside(false);
        // A fully transparent color (alpha 0) replaces the default dialog background, so only the
        // inflated layout is seen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View v = inflater.inflate(R.layout.feis_dialog_capture_tip, container, false);
        imageView = (ImageView) v.findViewById(R.id.tip_imageview);
        // The listener sits on the root view, so a tap anywhere on the layout reaches it, not just
        // a tap on the image.
        v.setOnClickListener(new DialogDismissClickListener(this));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
