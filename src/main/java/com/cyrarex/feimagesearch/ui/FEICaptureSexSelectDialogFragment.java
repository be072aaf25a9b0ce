/*
 * Shows a two-choice dialog and gives its male and female layouts each a click listener built with
 * this fragment. It also holds an OnGenderSelectedCallback, which callers set before showing the
 * dialog and the listeners can read back through the getter.
 */
package com.cyrarex.feimagesearch.ui;

import com.cyrarex.feimagesearch.R;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


public class FEICaptureSexSelectDialogFragment extends FEISDialogFragment {

    public static FEICaptureSexSelectDialogFragment newInstance() {
        FEICaptureSexSelectDialogFragment fragment = new FEICaptureSexSelectDialogFragment();
        return fragment;
    }

    private RelativeLayout maleLayout;
    private RelativeLayout femaleLayout;

    private OnGenderSelectedCallback callback;

    public void setOnGenderSelectedCallback(OnGenderSelectedCallback callback) {
        this.callback = callback;
    }

    public OnGenderSelectedCallback getOnGenderSelectedCallback() {
        return this.callback;
    }

    public FEICaptureSexSelectDialogFragment() {
    }

    public interface OnGenderSelectedCallback {
        void OnGenderSelected(int gender);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Outside taps no longer cancel the dialog. This needs getDialog() to be non-null, so the
        // fragment must be shown as a dialog rather than embedded in a layout.
        getDialog().setCanceledOnTouchOutside(false);

        // A fully transparent window background lets the inflated layout's own shapes show without
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        View view = inflater.inflate(R.layout.feis_dialog_sex_select, container, false);

        //男
        maleLayout = (RelativeLayout) view.findViewById(R.id.feis_dialog_gender_male_layout);
        maleLayout.setOnClickListener(new MaleClickListener(this));
        //女
        femaleLayout = (RelativeLayout) view.findViewById(R.id.feis_dialog_gender_female_layout);
        femaleLayout.setOnClickListener(new FemaleClickListener(this));

        return view;
    }


}
