/*
 * Icon-font text view whose three constructors each call the matching TIconFontTextView
 * constructor and then the shared init hook, which is currently empty.
 */
package com.alibaba.imagesearch.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.uikit.extend.feature.view.TIconFontTextView;

public class XIconFont extends TIconFontTextView{
	
	public XIconFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public XIconFont(Context context, AttributeSet attrs){
		super(context,attrs);
		init();
	}
	
	public XIconFont(Context context) {
		super(context);
		init();
	}
	
	private void init(){
	}

}
