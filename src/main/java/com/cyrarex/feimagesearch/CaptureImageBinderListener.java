/*
 * Image loader callback that, once an image is bound, rounds its corners with a radius of 24 and
 * sets the result on the target ImageView using the fragment's activity resources. Progress
 * updates get no handling here.
 */
package com.cyrarex.feimagesearch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.taobao.imagebinder.ImageBinder;
import android.view.View;
import android.widget.ImageView;

import unnamed.BitmapUtils;
import com.cyrarex.feimagesearch.capture.CameraFragment;

// 图片加载完成后裁成圆角再显示
public class CaptureImageBinderListener implements ImageBinder.ImageBinderListener {
	final CameraFragment fragment;
	
	public CaptureImageBinderListener(CameraFragment object){
		fragment=object;
	}
	
	@Override
	public boolean onProgressBind(String url, Drawable drawable ,View view) {
		return false;
	}
	@Override
	public boolean onImageBind(String url, boolean isFinish, Drawable drawable,View view) {
		// The casts assume the drawable is a BitmapDrawable and the view is an ImageView; any
		// other type throws ClassCastException.
		Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
		bitmap = BitmapUtils.toRoundCorner(bitmap,24);
		((ImageView)view).setImageDrawable(new BitmapDrawable(fragment.getActivity().getResources(),bitmap));
		return true;
	}

}
