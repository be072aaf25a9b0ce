package com.cyrarex.feimagesearch.ui;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cyrarex.imagesearch.utils.ResourceUtil;

/**
 * 在结果页面显示裁剪过程的动画
 */
public class FEISResultSearchAnimationView extends View {

    private Paint paint;
    private Bitmap scanBitmap;
    private int top, left, right, bottom;
    private int delta;  //扫描已移动的距离
    private final int cornerLength = 50;
    private boolean shouldStartAnimation = false;
    private Rect dirtyRect;

    public FEISResultSearchAnimationView(Context context) {
        super(context);
        initView();
    }

    public FEISResultSearchAnimationView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();
    }

    public FEISResultSearchAnimationView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化画图
     */
    private void initView(){
        paint = new Paint();
        scanBitmap = BitmapFactory.decodeResource(getResources(),
                ResourceUtil.getDrawableIdByName(getContext(), "feis_scan_ray", R.drawable.feis_scan_ray));
    }


    /**
     * 该方法调用成功后才应该调用startScanningAnimation
     * @param leftParam
     * @param topParam
     * @param rightParam
     * @param bottomParam
     */
    public void drawSelectionRegion(int leftParam, int topParam, int rightParam, int bottomParam){

        // A new region draws nothing until startScanningAnimation; zeroing delta starts the sweep
        // from the top.
        shouldStartAnimation = false;

        this.left = leftParam;
        this.top = topParam;
        this.right = rightParam;
        this.bottom = bottomParam;

        dirtyRect = new Rect(leftParam, topParam, rightParam, bottomParam);
        //初始化delta的值
        delta = 0;
        invalidate(dirtyRect);
    }


    /**
     * 开始扫描动画
     */
    public void startScanningAnimation() {

        shouldStartAnimation = true;
        invalidate(dirtyRect);

    }

    public void stopScanningAnimation(){

        shouldStartAnimation = false;
        invalidate(dirtyRect);
    }

    @Override
    public void onDraw(Canvas canvas){
        if(shouldStartAnimation) drawScanningAnimation(canvas, left, top, right, bottom);
        super.onDraw(canvas);
    }

    /**
     * 自行实现的Scanning动画
     * @param canvas
     * @param leftParam
     * @param topParam
     * @param rightParam
     * @param bottomParam
     */
    private void drawScanningAnimation(Canvas canvas, int leftParam, int topParam, int rightParam, int bottomParam){

        /*---- 单个指标含义如下 ----
         *Math.max(0, scanBitmap.getHeight()-1-delta)为源region的top指标
         *scanBitmap.getWidth()为源region的right指标
         *0表示源region的left指标
         *scanBitmap.getHeight()表示源region的bottom指标。
         *综合得出，源region要绘制的位置
         */
        Rect sourceRect = new Rect(0, Math.max(0, scanBitmap.getHeight()-1-delta), scanBitmap.getWidth(), scanBitmap.getHeight());

        // The target strip grows down from the top by delta+1 px, while the source strip grows up
        // from the bitmap's bottom edge, at most to its top. The bitmap's lower part is stretched
        // to fill the target. On reaching the bottom, delta resets and the sweep restarts.
        int currentBottom = topParam+1+delta;
        if (currentBottom >= bottomParam) {
            delta = 0;
            currentBottom = bottomParam;
        }

        Rect targetRect = new Rect(leftParam, topParam, rightParam, currentBottom); //绘制的目标区域
        canvas.drawBitmap(scanBitmap, sourceRect, targetRect, null);
        // Each frame advances by 1/60 of the region height. A 300px region moves 5px per frame,
        // about 60 frames per sweep. Under 60px the step is 1px.
        delta += Math.max(1, (bottomParam-topParam)/60);

        // This schedules the next frame. The loop ends only when shouldStartAnimation is false at
        // the next onDraw.
        invalidate();
    }

}
