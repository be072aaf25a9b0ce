/*
 * Turns a raw MotionEvent stream into three callbacks. A single pointer moving gives scroll
 * deltas, and two pointers give a relative change in their spread as scale. Lifting the last
 * pointer gives a fling velocity, capped on each axis. The last known pointer positions are kept
 * in touchPoints and refreshed on down and pointer-up events and on single-pointer moves. One
 * VelocityTracker is obtained lazily and fed every event. The listener is optional; with none set,
 * gestures are still tracked but nothing is reported.
 */
package com.cyrarex.feimagesearch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 手势检测
 * <p/>
 * 支持缩放，移动，可以根据需要添加其它手势支持
 */
public class ImageControlDetector {
    private OnImageControlListener listener;
    private TouchPoint[] touchPoints;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Cap in pixels per second on either axis of a reported fling; it is static and not final, so
     * one value is shared by every instance.
     */
    private static float flingThreshold = 1800.0F;

    public ImageControlDetector(Context context) {
        init(context);
    }

    public void setImageControllListener(OnImageControlListener listener) {
        this.listener = listener;
    }

    private void init(Context cxt) {
        ViewConfiguration vc = ViewConfiguration.get(cxt);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // At most eight pointers are tracked; fillTouchPoints ignores any beyond that.
        touchPoints = new TouchPoint[8];
    }

    /**
     * Always returns true, so the caller's view keeps receiving the whole gesture. ACTION_MASK
     * strips the pointer index bits so that multi-touch actions match the switch.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        int action = ev.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN: { // 单指按下
                fillTouchPoints(ev, touchPoints);
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: { // 二指按下
                fillTouchPoints(ev, touchPoints);
            }
            break;
            case MotionEvent.ACTION_MOVE: { // 移动，有可能是缩放和移动
                handleMove(ev);
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: { // 多点松开
                // 计算速度
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                fillTouchPoints(ev, touchPoints);
            }
            break;
            case MotionEvent.ACTION_UP: { // 单指fling
                handleFling(ev);
            }
            break;
        }

        return true;
    }

    private void handleFling(MotionEvent ev) {
        VelocityTracker vt = velocityTracker;
        int pid = ev.getPointerId(0);
        // Units of 1000 give pixels per second, limited by the platform maximum fling speed.
        vt.computeCurrentVelocity(1000, maxFlingVelocity);
        float vy = vt.getYVelocity(pid);
        float vx = vt.getXVelocity(pid);

        int absVy = (int) Math.abs(vy);
        int absVx = (int) Math.abs(vx);
        // A fling needs either axis above the system minimum; slower releases report nothing.
        if (absVy > minFlingVelocity || absVx > minFlingVelocity) {
            if (absVx <= flingThreshold && absVy <= flingThreshold) {
                if (listener != null) {
                    listener.onFling(vx, vy);
                }
            } else {
                // reset velocity vx vy
                if (absVx > absVy) {
                    float rawVx = vx;
                    // The dominant axis is clamped to flingThreshold keeping its sign; the other
                    // axis is scaled down by the same ratio, keeping its sign.
                    vx = (vx > 0.0F) ? flingThreshold : -flingThreshold;
                    // Example: vx = 3600, vy = -900 gives vx = 1800 and vy = (1800 / 3600) * -900
                    // = -450, so the direction is kept.
                    vy = (flingThreshold / Math.abs(rawVx)) * vy;
                } else {
                    float rawVy = vy;
                    vy = (vy > 0.0F) ? flingThreshold : -flingThreshold;
                    vx = (flingThreshold / Math.abs(rawVy)) * vx;
                }
                if (listener != null) {
                    listener.onFling(vx, vy);
                }

            }
        }
    }


    private void handleMove(MotionEvent ev) {
        TouchPoint[] oldPoints = this.touchPoints;
        int count = ev.getPointerCount();
        if (count <= 0) {
            return;
        }

        TouchPoint[] newPoints = new TouchPoint[count];
        fillTouchPoints(ev, newPoints);

        if (count == 1) {
            // 是否是同一个指针？
            if (oldPoints[0].pointerId == newPoints[0].pointerId) {
                float dx = newPoints[0].position.x - oldPoints[0].position.x;
                float dy = newPoints[0].position.y - oldPoints[0].position.y;
                if (listener != null) {
                    listener.onScroll(dx, dy);
                }
            }
            // 更新老的点
            fillTouchPoints(ev, touchPoints);
        }

        else {
            double newSpan, oldSpan; // 现在的span，以前的span
            float dx, dy; // 手指坐标差值

            // -----------------------------
            dx = newPoints[0].position.x - newPoints[1].position.x;
            dy = newPoints[0].position.y - newPoints[1].position.y;
            newSpan = Math.sqrt(dx * dx + dy * dy);

            // -----------------------------
            dx = oldPoints[0].position.x - oldPoints[1].position.x;
            dy = oldPoints[0].position.y - oldPoints[1].position.y;
            oldSpan = Math.sqrt(dx * dx + dy * dy);

            // Relative change, not a ratio: old span 100 and new span 110 give 0.1. touchPoints is
            // not refreshed on multi-pointer moves, so oldSpan stays the spread at the last
            // pointer down or up. Each move therefore reports change since then: 100 to 150 gives
            // 0.5, not a sum of small steps.
            double scale = (newSpan - oldSpan) / oldSpan;
            if (listener != null) {
                listener.onScale((float) scale);
            }
        }

    }

    private void fillTouchPoints(MotionEvent ev, TouchPoint[] newPoints) {
        int count = ev.getPointerCount();
        int offset = 0;
        int action = ev.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        int leavingPointerIndex = -1;
        if (actionCode == MotionEvent.ACTION_POINTER_UP) {
            leavingPointerIndex = ev.getActionIndex();
        }
        // Copies the event's pointers into the array in order, skipping the pointer that is
        // lifting during ACTION_POINTER_UP. For example, with three pointers and index 1 leaving,
        // pointer 0 goes to slot 0 and pointer 2 to slot 1. Existing TouchPoint objects are
        // reused, and slots past the copied pointers keep their old values.
        for (int i = 0; i < count && i < newPoints.length; i++, offset++) {
            if (i == leavingPointerIndex) {
                offset--;
                // ignore this leaving pointer.
                continue;
            }
            TouchPoint point = newPoints[offset];
            if (point == null) {
                point = new TouchPoint();
                newPoints[offset] = point;
            }
            point.position.x = ev.getX(i);
            point.position.y = ev.getY(i);
            point.pointerId = ev.getPointerId(i);
        }
    }

    public interface OnImageControlListener {
        public void onScale(float factor);

        public void onScroll(float dx, float dy);

        /**
         * Its return value is ignored by this detector.
         */
        public boolean onFling(float velocityX, float velocityY);
    }

    /**
     * Last known position and pointer id for one tracked finger; the id lets handleMove tell
     * whether slot 0 still holds the same finger.
     */
    private static class TouchPoint {
        public PointF position = new PointF();
        public int pointerId;
    }
}
