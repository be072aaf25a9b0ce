/*
 * A top navigation bar built from XML attributes, holding an optional left image button, an
 * optional right image button and a centred bold title. Each child is created in init only when
 * its attribute is supplied. The public setters then act on whichever children exist and do
 * nothing for the rest.
 */
package com.cyrarex.feimagesearch.ui;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class KakaTopNavView extends RelativeLayout {

    /**
     * Stays null unless the kakaTopNav_text attribute was set, so setText is then a no-op.
     */
    private TextView mCenterText;
    private ImageButton mImgLeft;
    private ImageButton mImgRight;

    private Context mContext;

    public void setText(String title) {
        if (mCenterText != null) {
            mCenterText.setText(title);
        }
    }

    /**
     * Delegates with null attributes, so init reads the styleable without any layout-supplied
     * values.
     */
    public KakaTopNavView(Context context) {
        this(context, null);
        mContext = context;

    }

    public void setLeftOnClickListener(OnClickListener listener) {
        if (mImgLeft != null) {
            mImgLeft.setOnClickListener(listener);
        }
    }

    public void setRightOnClickListener(OnClickListener listener) {
        if (mImgRight != null) {
            mImgRight.setOnClickListener(listener);
        }
    }

    private void init(Context context, AttributeSet attrs) {

        // Every value is read before recycle, because the TypedArray must not be touched after it
        // is recycled.
        TypedArray array = getContext().obtainStyledAttributes(attrs,R.styleable.KakaTopNavViewStyle);
        // 得到左边的图标
        Drawable drawLeft = array.getDrawable(R.styleable.KakaTopNavViewStyle_leftDrawable);
        // 得到右边的图标
        Drawable drawRight = array.getDrawable(R.styleable.KakaTopNavViewStyle_rightDrawable);
        // 得到文本信息
        CharSequence text = array.getText(R.styleable.KakaTopNavViewStyle_kakaTopNav_text);
        //文本大小
        float textSize = array.getDimension(R.styleable.KakaTopNavViewStyle_kakaTopNav_textSize, 15.0f);

        array.recycle();

        if (drawLeft != null) {
            LayoutParams imgLeft = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mImgLeft = new ImageButton(getContext());
            // Zero alpha hides the default button background while the button still takes clicks.
            mImgLeft.getBackground().setAlpha(0);
            // Pins the button to the left edge, centred vertically; the right button mirrors this.
            imgLeft.addRule(ALIGN_PARENT_LEFT);
            imgLeft.addRule(CENTER_VERTICAL);
            mImgLeft.setPadding(0, 0, 0, 0);
            mImgLeft.setImageDrawable(drawLeft);
            // 添加
            addView(mImgLeft, imgLeft);

        }
        if (drawRight != null) {

            mImgRight = new ImageButton(getContext());
            LayoutParams imgRight = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgRight.addRule(ALIGN_PARENT_RIGHT);
            imgRight.addRule(CENTER_VERTICAL);
            mImgRight.setImageDrawable(drawRight);
            mImgRight.setPadding(0, 0, 0, 0);
            mImgRight.getBackground().setAlpha(0);
            addView(mImgRight, imgRight);

        }

        if (text != null) {

            mCenterText = new TextView(getContext());
            LayoutParams tv = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centres the title on the whole bar, not on the space between the buttons.
            tv.addRule(CENTER_IN_PARENT);
            mCenterText.setText(text);
            // Uses the pixel unit because textSize is already in pixels.
            mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // A fixed, fully opaque colour that no attribute can override.
            mCenterText.setTextColor(0xff5d6875);
            mCenterText.setTypeface(null, Typeface.BOLD);
            addView(mCenterText, tv);
        }
    }

    public KakaTopNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public KakaTopNavView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context, attrs);
    }
}
