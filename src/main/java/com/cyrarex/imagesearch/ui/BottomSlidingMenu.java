/*
 * Two-layer sliding container: a CustomViewBehind holds the menu, and a CustomViewAbove holds the
 * content on top of it, both filling this layout. The above view is linked to the behind view. The
 * constructor reads the open height and the content and menu layouts from styled attributes, and
 * uses empty FrameLayouts when a layout is absent. Showing the menu or the content sets the above
 * view's current item to 0 or 1.
 */
package com.cyrarex.imagesearch.ui;

import com.cyrarex.feimagesearch.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;


public class BottomSlidingMenu extends RelativeLayout {

	private CustomViewBehind mViewBehind;

	private CustomViewAbove mViewAbove;

	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	public BottomSlidingMenu(Context context) {
		this(context, null);
	}

	public BottomSlidingMenu(Activity activity, int slideStyle) {
		this(activity, null);
	}

	public BottomSlidingMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BottomSlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSlidingMenu);
		
		// Attribute index 2 gives the open height in pixels, with 164 used when it is absent; both
		// layers receive the same value.
		float openHeight = a.getDimension(2, 164);

		LayoutParams behindParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mViewBehind = new CustomViewBehind(context, openHeight);
		addView(mViewBehind, behindParams);
		LayoutParams aboveParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mViewAbove = new CustomViewAbove(context, openHeight);
		addView(mViewAbove, aboveParams);
		// register the CustomViewBehind with the CustomViewAbove
		mViewAbove.setCustomViewBehind(mViewBehind);

		// -1 is the "attribute absent" sentinel here, so the content falls back to an empty
		// FrameLayout.
		int content = a.getResourceId(0, -1);
		if(content != -1)
			this.setContent(content);
		else
			this.setContent(new FrameLayout(context));
		
		int menu = a.getResourceId(1, -1);
		if (menu != -1) 
			setMenu(menu);
		else
			setMenu(new FrameLayout(context));
		
		// The TypedArray is recycled only after its last read and must not be touched afterwards.
		a.recycle();
		
		// setContent already switched to the content item, so this final call is what leaves the
		// widget opening on the menu.
		showMenu();
	}

	public void setContent(int layoutResID) {
		// Inflated with no parent, so the root's XML layout params are not resolved against a
		// container.
		setContent(LayoutInflater.from(getContext()).inflate(layoutResID, null));
	}

	public void setContent(View view) {
		// Every content change also switches to the content item with animation.
		mViewAbove.setContent(view);
		showContent();
	}

	public View getContent() {
		return mViewAbove.getContent();
	}
	
	public CustomViewAbove getViewAbove() {
		return mViewAbove;
	}

	public void setMenu(int layoutResID) {
		setMenu(LayoutInflater.from(getContext()).inflate(layoutResID, null));
	}

	public void setMenu(View v) {
		mViewBehind.setContent(v);
	}

	public View getMenu() {
		return mViewBehind.getContent();
	}


	public void showMenu() {
		showMenu(true);
	}

	public void showMenu(boolean animate) {
		mViewAbove.setCurrentItem(0, animate);
    }
	
	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		mViewAbove.setCurrentItem(1, animate);
	}
	

}
