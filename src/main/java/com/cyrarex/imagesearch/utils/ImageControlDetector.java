/*
 * Turns raw touch events into gestures. A one-finger move becomes a scroll delta, a move with two
 * or more fingers becomes a relative scale change, and the final lift becomes a fling with capped
 * speed. onTouchEvent must receive every event of a gesture and always returns true. It feeds a
 * VelocityTracker obtained once and keeps the last pointer positions in mPrePointers, which
 * saveCurPointer refreshes and onMove compares against. An optional OnDrawListener also gets raw
 * down, move and up calls.
 */
package com.cyrarex.imagesearch.utils;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class ImageControlDetector {

	/**
	 * Scroll deltas are in pixels and fling velocities in pixels per second. Scale is a fractional
	 * change: 0.2 means the fingers are 20% farther apart. The boolean returned by onFling is
	 * ignored.
	 */
	public interface OnImageControlListener {
		boolean onFling(float velocityX, float velocityY);

		void onScroll(float distanceX, float distanceY);

		void onScale(float scale);
	}

	public interface OnDrawListener {
		void onEventDown();

		void onEventUp();

		void onEventMove(float x, float y);
	}

	/**
	 * Holds a snapshot of one pointer's position and id.
	 */
	private static class Pointer {
		public PointF pointF;

		public int pointerId;

		public Pointer() {
			pointF = new PointF();
		}
	}

	// multi touch record max count
	private static final int MAX = 8;

	private OnDrawListener mDrawListener;
	// velocity record
	private VelocityTracker mVelocityTracker;

	private OnImageControlListener mListener;
	/**
	 * On lift, speed on either axis must exceed this scaled system threshold to produce a fling.
	 */
	private int mMinimumFlingVelocity;
	private int mMaximumFlingVelocity;

	/**
	 * Holds up to MAX snapshots, filled on down, pointer down, pointer up and one-finger moves;
	 * slots are created lazily.
	 */
	private Pointer[] mPrePointers;
	/**
	 * Caps fling speed: the faster axis is clamped to plus or minus this value and the other axis
	 * is scaled by the same ratio, keeping the direction.
	 */
	private static float SAMPLED_VELOCITY = 1800;

	public void setDrawListener(OnDrawListener listener) {
		mDrawListener = listener;
	}

	public ImageControlDetector(Context context) {
		init(context);
	}

	public void setImageControllListener(OnImageControlListener listener) {
		mListener = listener;
	}

	private void init(Context context) {
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

		mPrePointers = new Pointer[MAX];
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);

		// ACTION_MASK strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
		// finger.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (mDrawListener != null) {
				mDrawListener.onEventDown();
			}
			// A new gesture overwrites the snapshot left by the previous one.
			saveCurPointer(event, mPrePointers);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (mDrawListener != null) {
				mDrawListener.onEventDown();
			}
			saveCurPointer(event, mPrePointers);
			break;
		case MotionEvent.ACTION_MOVE:

			if (mDrawListener != null) {
				mDrawListener.onEventMove(event.getX(), event.getY());
			}

			onMove(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 翻页的滑动速度应在此计算（非onUp计算velocity）,否则多触点onUp时velocity为0
			// this point has been removed.just compute velocity of previous
			// points
			if (mDrawListener != null) {
				mDrawListener.onEventUp();
			}

			mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
			// saveCurPointer skips the lifting finger, so the remaining pointers move up to fill
			// its slot.
			saveCurPointer(event, mPrePointers);
			break;

		case MotionEvent.ACTION_UP:

			if (mDrawListener != null) {
				mDrawListener.onEventUp();
			}

			onUp(event);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Reads velocity for pointer index 0, the last finger on ACTION_UP. For example, vx=3600 and
	 * vy=-900 exceed the cap with X dominant, giving flingX=1800 and flingY=-900/3600*1800=-450.
	 */
	private void onUp(MotionEvent event) {
		int index = 0;
		VelocityTracker velocityTracker = mVelocityTracker;
		int pointerId = event.getPointerId(index);
		velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
		float velocityY = velocityTracker.getYVelocity(pointerId);
		float velocityX = velocityTracker.getXVelocity(pointerId);

		final int absVelocityY = (int) Math.abs(velocityY);
		final int absVelocityX = (int) Math.abs(velocityX);
		if (absVelocityY > mMinimumFlingVelocity
				|| absVelocityX > mMinimumFlingVelocity) {

			float flingX = velocityX;
			float flingY = velocityY;
			if (absVelocityX > SAMPLED_VELOCITY
					|| absVelocityY > SAMPLED_VELOCITY) {
				if (absVelocityX > absVelocityY) {
					flingX = velocityX > 0 ? SAMPLED_VELOCITY : -SAMPLED_VELOCITY;
					flingY = velocityY / absVelocityX * SAMPLED_VELOCITY;
				} else {
					flingY = velocityY > 0 ? SAMPLED_VELOCITY : -SAMPLED_VELOCITY;
					flingX = velocityX / absVelocityY * SAMPLED_VELOCITY;
				}
			}

			if (mListener != null) {
				mListener.onFling(flingX, flingY);
			}
		}
	}

	/**
	 * With one pointer, a scroll is reported only if its id matches the snapshot, so switching
	 * fingers causes no jump. With more pointers, only the first two are used, and the snapshot is
	 * not refreshed. Scale is therefore measured against the spacing at the last pointer down or
	 * up, not the previous move: 100 px then 120 px gives 0.2.
	 */
	private void onMove(MotionEvent event) {
		Pointer[] preMovePointers = mPrePointers;
		int cnt = event.getPointerCount();
		if (cnt > 0) {
			Pointer[] curPointers = new Pointer[cnt];
			saveCurPointer(event, curPointers);

			if (cnt == 1) {
				if (preMovePointers[0].pointerId == curPointers[0].pointerId) {
					float distanceX = curPointers[0].pointF.x
							- preMovePointers[0].pointF.x;
					float distanceY = curPointers[0].pointF.y
							- preMovePointers[0].pointF.y;
					if (mListener != null) {
						mListener.onScroll(distanceX, distanceY);
					}
				}
				// Refreshes the snapshot so the next one-finger move reports only the new delta.
				saveCurPointer(event, mPrePointers);
			} else {
				float pointorXDis_First = curPointers[0].pointF.x
						- curPointers[1].pointF.x;
				float pointorYDis_First = curPointers[0].pointF.y
						- curPointers[1].pointF.y;

				double twoDisFirst = Math.sqrt(pointorXDis_First
						* pointorXDis_First + pointorYDis_First
						* pointorYDis_First);

				float pointorXDis_History = preMovePointers[0].pointF.x
						- preMovePointers[1].pointF.x;
				float pointorYDis_History = preMovePointers[0].pointF.y
						- preMovePointers[1].pointF.y;

				double twoDisHistory = Math.sqrt(pointorXDis_History
						* pointorXDis_History + pointorYDis_History
						* pointorYDis_History);

				// The result is relative to the earlier spacing: 120 against 100 gives
				// (120-100)/100 = 0.2, and 80 against 100 gives -0.2.
				double re = (twoDisFirst - twoDisHistory) / twoDisHistory;

				if (mListener != null) {
					mListener.onScale((float)re);
				}
			}
		}
	}

	// copies the event's pointers into cur, skipping the one being lifted
	private void saveCurPointer(MotionEvent event, Pointer[] cur) {
		int index = 0;
		int cnt = event.getPointerCount();
		int pointerIndex = -1;
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
			pointerIndex = event.getActionIndex();
		}

		// index lags i after the skipped pointer, packing the rest without a gap: lifting index 1
		// of three fills slots 0 and 1 with pointers 0 and 2. At most cur.length pointers are
		// copied, and unused slots keep old values.
		for (int i = 0; i < cnt && i < cur.length; i++, index++) {
			if (i == pointerIndex) {
				--index;
				continue;
			}
			Pointer pointer = cur[index];
			if (pointer == null) {
				pointer = new Pointer();
				cur[index] = pointer;
			}
			pointer.pointF.x = event.getX(i);
			pointer.pointF.y = event.getY(i);
			pointer.pointerId = event.getPointerId(i);
		}
	}
}
