/*
 * Shows toasts, by default in the screen centre. The static methods build a new Toast on each call
 * on the calling thread. The instance methods of the lazily created singleton check the thread
 * first. On the main thread they show the toast directly. Otherwise they post the text and
 * duration to a ToastHandler on the main looper, which shows it with the Context from the latest
 * showToast call. The showSingleToast overloads reuse one cached Toast, so a new call replaces the
 * text of the previous toast instead of stacking another one.
 */
package com.cyrarex.imagesearch.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

  private static ToastUtil instance;
  /**
   * Bound to the main looper, so handleMessage runs on the UI thread whichever thread posted.
   */
  private Handler handler = new ToastHandler(Looper.getMainLooper());
  /**
   * Overwritten by every showToast call and read only when a posted message is handled, so a later
   * call's context is the one used.
   */
  private Context mContext;

  public static ToastUtil getInstance() {
    // Created on the first call and kept for the life of the process.
    if (null == instance) {
      instance = new ToastUtil();
    }
    return instance;
  }

  public static void showToast(Context context, int reId, int duration) {
    Toast mToast;
    mToast = Toast.makeText(context, reId, duration);
    mToast.setText(reId);
    mToast.show();
  }

  public static void showToastInTheCenter(Context context, String text, int duration) {

    Toast mToast;
    mToast = Toast.makeText(context, text, duration);
    mToast.setGravity(Gravity.CENTER, 0, 0);
    mToast.show();
  }

  public static void showToastInTheCenter(Context context, CharSequence text, int duration) {

    Toast mToast;
    mToast = Toast.makeText(context, text, duration);
    mToast.setGravity(Gravity.CENTER, 0, 0);
    mToast.show();
  }

  /**
   * 无论在主线程还是非UI线程里调用都可以
   */

  public void showToast(Context context, String text) {
    showToast(context, text, Toast.LENGTH_LONG);
  }

  public void showToast(Context context, int id) {
    // The string resource is resolved on the calling thread before any dispatch.
    showToast(context, context.getString(id), Toast.LENGTH_LONG);
  }

  public void showToast(Context context, String text, int duration) {
    mContext = context;
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      showToastInTheCenter(context, text, duration);
    } else {
      Message msg = Message.obtain();
      // The duration travels in arg1 and the text in obj, and ToastHandler reads them back from
      // the same fields.
      msg.arg1 = duration;
      msg.obj = text;
      handler.sendMessage(msg);
    }
  }

  private ToastUtil() {}

  /**
   * Shared by every showSingleToast overload. Only the context from the first call is used to
   * create it, and later calls ignore their context.
   */
  private Toast mToast;

  public void showSingleToast(Context context, CharSequence text, int duration, int gravity,
          int xOffset, int yOffset) {
    if (mToast == null) {
      mToast = Toast.makeText(context, text, duration);
    } else {
      mToast.setText(text);
      mToast.setDuration(duration);
    }
    mToast.setGravity(gravity, xOffset, yOffset);
    mToast.show();
  }

  public void showSingleToast(Context context, CharSequence text, int duration, int gravity) {
    showSingleToast(context, text, duration, gravity, 0, 0);
  }

  public void showSingleToast(Context context, CharSequence text) {
    showSingleToast(context, text, Toast.LENGTH_SHORT, Gravity.CENTER);
  }

  public void showSingleToast(Context context, CharSequence text, int duration) {
    showSingleToast(context, text, duration, Gravity.CENTER);
  }

  /**
   * Reuses the same cached Toast as the CharSequence variant, so it can replace text set there.
   */
  public void showSingleToast(Context context, int id, int duration, int gravity, int xOffset,
          int yOffset) {
    if (mToast == null) {
      mToast = Toast.makeText(context, id, duration);
    } else {
      mToast.setText(id);
      mToast.setDuration(duration);
    }
    mToast.setGravity(gravity, xOffset, yOffset);
    mToast.show();
  }

  private class ToastHandler extends Handler {
    public ToastHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      // Only showToast posts to this handler, and it always puts a String in obj, so the cast
      // holds.
      String text = (String) msg.obj;
      int duration = msg.arg1;
      // Empty text, a negative duration or a missing context drops the message without showing
      // anything.
      if (!TextUtils.isEmpty(text) && duration >= 0 && null != mContext) {
        ToastUtil.showToastInTheCenter(mContext, text, duration);
      }
    }
  }

}
