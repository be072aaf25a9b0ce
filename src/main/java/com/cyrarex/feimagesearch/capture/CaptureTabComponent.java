/*
 * Keeps a horizontal strip of mode tabs above the camera and turns touches on the camera view into
 * zoom, tab switches and taps. A static list built from each ViewType's mutable enable flag drives
 * both the tab views and left or right switching. selectViewType highlights the current tab,
 * slides the strip to center it and reports the change to the GestureListener. onTouch classifies
 * each single-finger drag once, as vertical or horizontal: vertical drags move a lazily inflated
 * zoom seek bar in modes with adjust set, horizontal drags call switchTab, and a touch that did
 * neither is reported as a tap. Switches are limited to one per gesture by the switching flag,
 * reset on ACTION_UP, and to one per 1500 ms.
 */
package com.cyrarex.feimagesearch.capture;

import com.cyrarex.feimagesearch.R;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrarex.feimagesearch.ui.CameraSeekBar;
import unnamed.ImageSearchLog;
import com.cyrarex.imagesearch.utils.ISUtils;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * viewType为动态，可以通过enable = false的方式实现模块的下线。
 */
public class CaptureTabComponent implements View.OnTouchListener {

    /**
     * Set once a drag zooms or switches a tab; it keeps ACTION_UP from reporting a tap.
     */
    private boolean moved;
    SwipeTouchListener mSwipeListener;
    private float startY;
    private float lastY;
    private float lastX;
    private float startX;
    private Activity activity;
    private View rootView;
    private View seekBarContainer;
    /**
     * 70 dp by 36 dp, converted to pixels in the constructor; the tab layout and the centering
     * offset both use these values.
     */
    private int tabWidth;
    private int tabHeight;
    private int viewTypeCount = ViewType.values().length;
    /**
     * The pending delayed hide of the seek bar; it is cancelled whenever a new vertical drag or a
     * new lift starts another.
     */
    private AsyncTask<Void, Void, Void> hideTask;
    /**
     * Blocks further switches until the finger lifts: ACTION_UP here or in SwipeTouchListener
     * clears it.
     */
    private boolean switching = false;
    /**
     * Fingers down, tracked through down, pointer-down and pointer-up events; drag handling runs
     * only when it is exactly 1.
     */
    private int touchPointCount = 1;
    /**
     * -1 means no switch has happened yet, so the first switch is never throttled.
     */
    private long lastSwitchTime = -1;
    private GestureListener gestureListener;
    /**
     * False until setSwipeEnabled(true). It gates both swipe switching and taps on tabs, and
     * selectViewType forces it off when fewer than two modes are enabled.
     */
    private boolean swipeEnabled = false;
    private boolean pendingAdjust = false;
    /**
     * Static, so it is shared by every instance; entries follow enum declaration order, and the
     * tab children are built in the same order.
     */
    private static LinkedList<ViewType> enabledViewTypes = new LinkedList<ViewType>();

    public enum TouchMode {
        VERTICAL, HORIZONTAL, NONE
    }

    /**
     * NONE until the first move past the threshold locks a direction; ACTION_UP resets it.
     */
    private volatile TouchMode touchMode = TouchMode.NONE;

    static public enum ViewType {
        /**
         * Arguments are enabled, type index, tab label and whether a vertical drag zooms; MIRROR
         * has no zoom.
         */
        CAPTURE(true, 0, "拍照识别", true), SCAN(true, 1, "扫描识别", true), MIRROR(true, 2, "试妆台", false);
        /**
         * Enum constants are process-wide singletons, so clearing this in disableViewType affects
         * every component until the process ends.
         */
        public boolean enable;
        public int type;
        //text
        public String name;
        public boolean adjust;

        ViewType(boolean enabled, int type, String text, boolean mode) {
            this.enable = enabled;
            this.type = type;
            this.name = text;
            this.adjust = mode;
        }

        public boolean isScan() {
            return type == SCAN.type;
        }

        public boolean isCapture() {
            return type == CAPTURE.type;
        }

        public boolean isMirror() {
            return type == MIRROR.type;
        }
    }

    ViewType currentType = ViewType.CAPTURE;

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    /**
     * gestureListener cannot be set yet, so the selection made here notifies nobody.
     */
    public CaptureTabComponent(Activity activity, View rootView, ViewType type) {
        this.activity = activity;
        this.rootView = rootView;
        this.moved = false;
        this.currentType = type;
        mSwipeListener = new SwipeTouchListener();
        tabWidth = ISUtils.dip2px(activity, 70);
        tabHeight = ISUtils.dip2px(activity, 36);
        reloadEnabledViewTypes();
        selectViewType(this.currentType);
    }

    /**
     * Rebuilds in enum order; for example, with SCAN disabled the list becomes CAPTURE, MIRROR.
     */
    private static void reloadEnabledViewTypes() {
        enabledViewTypes.clear();
        for (ViewType t : ViewType.values()) {
            if (t.enable) {
                enabledViewTypes.add(t);
            }
        }
    }

    /**
     * Reselects the current type, or the first enabled one when the current type was disabled, so
     * the strip is rebuilt. If only one type remains, the strip is hidden.
     */
    public void disableViewType(ViewType type) {
        type.enable = false;
        reloadEnabledViewTypes();
        // For example, with CAPTURE, SCAN and MIRROR enabled and SCAN current, disabling SCAN
        // reselects CAPTURE.
        selectViewType(currentType.enable || enabledViewTypes.isEmpty() ? currentType : enabledViewTypes.getFirst());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The movement threshold is 1% of the view height, but at least 5 px: a height of 1920
        // gives 19.2, and a height of 300 gives 5.
        float diff = (float) (view.getHeight() * 0.01);
        if (diff < 5)
            diff = 5;
        // ACTION_MASK strips the pointer index, so second-finger events match the POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchPointCount = 1;
                startY = event.getY();
                lastY = startY;
                startX = event.getX();
                lastX = startX;
                pendingAdjust = true;
                if (null != gestureListener) {
                    gestureListener.onActionDown(startY, startX);
                }
                moved = false;
                break;
            case MotionEvent.ACTION_UP:
                // A tap is reported only when the touch neither zoomed nor switched, and never in
                // MIRROR mode.
                if (currentType != ViewType.MIRROR && null!=gestureListener && !moved) {
                    gestureListener.onActionUp(event.getX(), event.getY());
                }
                // After a gesture that showed the seek bar, it hides 500 ms later; cancelling
                // first keeps only one hide pending.
                if (seekBarContainer != null && seekBarContainer.isShown()) {
                    if (hideTask != null) {
                        hideTask.cancel(true);
                    }
                    hideTask = new HideSeekBarTask();
                    hideTask.execute(null, null, null);
                }
                if (touchMode == TouchMode.HORIZONTAL) {
                    switching = false;
                }
                // With the count at 0, a stray MOVE before the next DOWN does nothing.
                touchPointCount = 0;
                touchMode = TouchMode.NONE;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchPointCount--;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchPointCount++;
                break;
            case MotionEvent.ACTION_MOVE:
                // 只处理单点滑动切换
                if (touchPointCount > 1)
                    break;
                float newY = 0;
                float newX = 0;
                if (touchPointCount == 1) {
                    newY = event.getY();
                    newX = event.getX();

                    // The direction is locked at the first move beyond the threshold on either
                    // axis: the larger axis wins, and a tie counts as horizontal. For example,
                    // dy=12 and dx=8 with diff=5 give VERTICAL.
                    if (touchMode == TouchMode.NONE) {
                        ImageSearchLog.logVerbose("CaptureTabComponent", String.format("unit:%s,diffY:%s,diffX:%s", diff, Math.abs(newY - startY), Math.abs(newX - startX)));
                        if (Math.abs(newY - startY) < diff && Math.abs(newX - startX) < diff) {
                            break;
                        }
                        if (Math.abs(newY - startY) > Math.abs(newX - startX)) {
                            touchMode = TouchMode.VERTICAL;
                        } else {
                            touchMode = TouchMode.HORIZONTAL;
                        }
                    }
                    //param adjust seakbar
                    if (touchMode == TouchMode.VERTICAL && currentType.adjust) {
                        // The stub is inflated on first use. Once it has been inflated, the stub
                        // id no longer resolves, so the container is found by its inflated id.
                        ViewStub viewStub = (ViewStub) activity.findViewById(R.id.feis_capture_seekbar_container_stub);
                        if (seekBarContainer == null) {
                            if (viewStub == null) {
                                seekBarContainer = activity.findViewById(R.id.feis_capture_seekbar);
                            } else {
                                seekBarContainer = viewStub.inflate();
                            }
                        }
                        if (!seekBarContainer.isShown()) {
                            seekBarContainer.bringToFront();
                            seekBarContainer.setVisibility(View.VISIBLE);
                        }
                        if (hideTask != null) {
                            hideTask.cancel(true);
                        }

                        // Zooms once per move of more than diff since lastY, by (lastY-newY)/diff
                        // steps, so moving up is positive. For example, diff=10 and a move up of
                        // 25 px give +2.5.
                        if (Math.abs(newY - lastY) > diff) {
                            if (pendingAdjust) {
                                pendingAdjust = false;
                            }
                            adjustZoom((lastY - newY) / diff);
                            lastY = newY;
                            moved = true;
                        }
                    } else if (touchMode == TouchMode.HORIZONTAL) {
                        if (seekBarContainer != null && seekBarContainer.isShown()) {
                            seekBarContainer.setVisibility(View.GONE);
                        }
                        // Each 80 px of horizontal travel since the last switch triggers one
                        // switch attempt; moving right passes true.
                        if (newX - lastX > 80) { //向右滑
                            switchTab(true);
                            moved = true;
                            lastX = newX;
                        } else if (lastX - newX > 80) { //向左滑
                            switchTab(false);
                            moved = true;
                            lastX = newX;
                        }
                    }
                }
                ImageSearchLog.logVerbose("CaptureTabComponent", String.format("touchPoint:%s,touchMode:%s,adjust:%s", touchPointCount, touchMode, currentType.adjust));
            default:
                break;
        }
        return true;
    }

    private void adjustZoom(float progress) {
        if (seekBarContainer != null) {
            CameraSeekBar seekBar = (CameraSeekBar) seekBarContainer.findViewById(R.id.feis_capture_seekbar);
            // The sum is truncated to an int and clamped to 0..max. For example, progress 40 plus
            // 2.5 gives 42, and with max 100 onZoom receives 0.42.
            int val = (int) (seekBar.getProgress() + progress);
            if (val < 0)
                val = 0;
            seekBar.setProgress(val > seekBar.getMax() ? seekBar.getMax() : val);
            if (null != gestureListener) {
                gestureListener.onZoom(((float) seekBar.getProgress()) / seekBar.getMax());
            }
        }
    }

    private void switchTab(boolean isRight) {
        if (!swipeEnabled || switching) {
            return;
        }
        ImageSearchLog.logVerbose("CaptureTabComponent", String.format("moving-difftime:%s,%s", lastSwitchTime, Math.abs(lastSwitchTime - System.currentTimeMillis())));
        // 切换时间间隔限制
        if (lastSwitchTime != -1 && Math.abs(lastSwitchTime - System.currentTimeMillis()) < 1500) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        // Set before the neighbour is looked up, so even an attempt at the end of the list uses up
        // this gesture's switch.
        switching = true;
        // Right selects the previous entry. After next() returns the current type, previous()
        // returns that same type again, so the second previous() yields the one before it; at the
        // first entry nothing changes.
        if (isRight) {
            ListIterator<ViewType> viewTypeListIterator = enabledViewTypes.listIterator();
            while (viewTypeListIterator.hasNext()) {
                ViewType viewType = viewTypeListIterator.next();
                if (currentType == viewType) {
                    viewTypeListIterator.previous();
                    if (viewTypeListIterator.hasPrevious()) {
                        viewType = viewTypeListIterator.previous();
                        selectViewType(viewType);
                    }
                    break;
                }
            }
        } else {
            ListIterator<ViewType> viewTypeListIterator = enabledViewTypes.listIterator();
            while (viewTypeListIterator.hasNext()) {
                ViewType viewType = viewTypeListIterator.next();
                if (currentType == viewType) {
                    // Left selects the following entry; at the last entry nothing changes.
                    if (viewTypeListIterator.hasNext()) {
                        viewType = viewTypeListIterator.next();
                        selectViewType(viewType);
                    }
                    break;
                }
            }
        }
    }

    public void selectViewType(ViewType type) {

        if (rootView == null || enabledViewTypes == null || enabledViewTypes.size() <= 0) {
            return;
        }

        // 禁用部分功能
        if (enabledViewTypes.size() <= 1) {
            // currentType is left unchanged here; only the strip is hidden and switching turned
            // off.
            setSwipeEnabled(false);
            rootView.setVisibility(View.GONE);
            return;
        }

        // A null request falls back to CAPTURE for the highlight, but onViewChanged still receives
        // the null argument.
        this.currentType = type == null ? ViewType.CAPTURE : type;
        ViewGroup tabContainer = (ViewGroup) rootView.findViewById(R.id.feis_capture_tabs);
        populateTabs(tabContainer);

        // Centers the current tab: currentX counts the full tabs before it plus half of its own.
        // For example, with 3 tabs of 210 px, totalX is 630; CAPTURE gives currentX 105 and an
        // offset of 210, and SCAN gives 315 and an offset of 0.
        ListIterator<ViewType> viewTypeListIterator = enabledViewTypes.listIterator();
        boolean found = false;
        int currentX = 0;
        int totalX = 0;
        while (viewTypeListIterator.hasNext()) {
            ViewType viewType = viewTypeListIterator.next();
            // The child index matches the list index because populateTabs adds tabs in list order.
            TextView tab = (TextView) tabContainer.getChildAt(viewTypeListIterator.previousIndex());
            totalX += tabWidth;
            if (currentType == viewType) {
                tab.setTextAppearance(activity, R.style.feis_capture_tab_current);
                currentX += tabWidth / 2;
                found = true;

            } else {
                tab.setTextAppearance(activity, R.style.feis_capture_tab_normal);
                if (!found) {
                    currentX += tabWidth;
                }
            }
        }

        // 加个滑动效果
        final int offsetX = (totalX / 2 - currentX);
        // The slide always starts from 0 over 100 ms, not from the strip's previous translation.
        ValueAnimator va = ValueAnimator.ofFloat(0, offsetX);
        va.setDuration(100);
        va.addUpdateListener(new TabAnimatorListener(this, offsetX, tabContainer));
        va.start();

        ImageSearchLog.logVerbose("onAnimationUpdate", String.format("%s,%s", offsetX, currentX, tabWidth));

        if (null != gestureListener) {
            gestureListener.onViewChanged(type);
        }
    }

    public void populateTabs(ViewGroup tabContainer) {
        // Existing tabs are reused whenever the child count equals the enabled count, so their
        // labels are not rebuilt in that case.
        if (tabContainer.getChildCount() == enabledViewTypes.size()) {
            return;
        }
        tabContainer.removeAllViews();
        // Shows the strip again if a one-mode selection had hidden it.
        rootView.setVisibility(View.VISIBLE);
        for (ViewType viewType : enabledViewTypes) {
            TextView tab = new TextView(activity);
            tab.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, tabHeight));
            tab.setTextAppearance(activity, R.style.feis_capture_tab_normal);
            tab.setGravity(Gravity.CENTER);
            if (!TextUtils.isEmpty(viewType.name)) {
                tab.setText(viewType.name);
            }
            tabContainer.addView(tab);
            // Each tab gets both listeners; the touch listener consumes events and triggers the
            // click itself through performClick.
            tab.setOnClickListener(new TabClickListener(this, viewType));
            tab.setOnTouchListener(new TabTouchListener(this));
        }
    }

    /**
     * Waits 500 ms off the main thread, then hides the seek bar on the main thread. cancel(true)
     * interrupts the sleep, and a cancelled AsyncTask skips onPostExecute, so the bar stays
     * visible.
     */
    private class HideSeekBarTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return sleepBeforeHide();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            hideSeekBar(aVoid);
        }

        protected Void sleepBeforeHide() {
            try {
                // An interrupt from cancel only ends the wait early, so the exception is ignored.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            return null;
        }

        protected void hideSeekBar(Void voids) {
            if (seekBarContainer != null) {
                seekBarContainer.setVisibility(View.GONE);
            }
            super.onPostExecute(voids);
        }
    }

    /**
     * Handles swipes on the tab strip using raw screen X, so the strip's own translation does not
     * skew the distance. It shares switchTab and the switching flag with the outer listener but
     * counts fingers and moves separately.
     */
    public class SwipeTouchListener implements View.OnTouchListener {

        private float startRawX;
        private boolean moved;
        private int touchPointCount = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touchPointCount = 1;
                    startRawX = event.getRawX();
                    moved = false;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    touchPointCount--;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchPointCount++;
                    break;
                case MotionEvent.ACTION_UP:

                    // Lifting the finger here also re-enables switching for the outer listener.
                    switching = false;
                    touchPointCount = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 只处理单点滑动切换
                    if (touchPointCount > 1)
                        break;
                    if (touchPointCount == 1) {
                        float newRawX = event.getRawX();
                        if (newRawX - startRawX > 80) {
                            switchTab(true);
                            moved = true;
                            startRawX = newRawX;
                        } else if (startRawX - newRawX > 80) {
                            switchTab(false);
                            moved = true;
                            startRawX = newRawX;
                        }
                    }
                default:
                    break;
            }
            return true;
        }

        /**
         * Stays true from the first switch attempt until the next ACTION_DOWN.
         */
        public boolean isMoved(){
            return moved;
        }

    }

    /**
     * Callbacks for the host: onZoom gets a fraction from 0 to 1, and onViewChanged gets the type
     * that was passed to selectViewType.
     */
    public interface GestureListener {
        public void onZoom(float percent);

        public void onActionDown(float y, float x);

        public void onActionUp(float x, float y);

        public void onViewChanged(ViewType current);
    }

    /**
     * Slides the tab strip by the animated offset.
     */
    static class TabAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        private final CaptureTabComponent component;
        private final int offsetX;
        private final ViewGroup tabContainer;

        TabAnimatorListener(CaptureTabComponent component, int offsetX, ViewGroup tabContainer) {
            this.component = component;
            this.offsetX = offsetX;
            this.tabContainer = tabContainer;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            tabContainer.setTranslationX((Float) animation.getAnimatedValue());
        }
    }

    /**
     * A tap on a tab selects its mode, while switching is enabled.
     */
    static class TabClickListener implements View.OnClickListener {
        private final CaptureTabComponent component;
        private final ViewType viewType;

        TabClickListener(CaptureTabComponent component, ViewType viewType) {
            this.component = component;
            this.viewType = viewType;
        }

        @Override
        public void onClick(View v) {
            if (component.swipeEnabled) {
                component.selectViewType(viewType);
            }
        }
    }

    /**
     * Swipes on the tab strip switch modes like swipes on the screen; a touch that did not swipe
     * is a tap on the tab.
     */
    static class TabTouchListener implements View.OnTouchListener {
        private final CaptureTabComponent component;

        TabTouchListener(CaptureTabComponent component) {
            this.component = component;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The swipe tracking runs first; an ACTION_UP without a swipe then counts as a click,
            // and returning true keeps the tab from getting a separate click.
            component.mSwipeListener.onTouch(v, event);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                    && !component.mSwipeListener.isMoved()) {
                v.performClick();
            }
            return true;
        }
    }
}
