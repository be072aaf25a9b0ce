/*
 * Icon-font view whose three constructors each call an empty init(), so all behaviour comes from
 * its parent class.
 */
package com.cyrarex.feimagesearch.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.imagesearch.adapter.widget.XIconFont;

public class ISIconFont extends XIconFont{
    public ISIconFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ISIconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ISIconFont(Context context) {
        super(context);
        init();
    }

    /**
     * Runs after the parent constructor in every constructor path.
     */
    private void init(){
    }
}
