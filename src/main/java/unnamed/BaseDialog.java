/*
 * Dialog base whose show, cancel and dismiss act only while the Activity given at construction is
 * still reachable through the weak activityRef and is not finishing. If that check fails, the call
 * does nothing. Subclasses inherit both this check and the activityRef field.
 */
package unnamed;

import com.cyrarex.feimagesearch.R;

import android.app.Activity;
import android.app.Dialog;

import java.lang.ref.WeakReference;

public class BaseDialog extends Dialog {
  protected WeakReference<Activity> activityRef;

  public BaseDialog(final Activity activity, int themeResId) {
    super(activity, themeResId);
    activityRef = new WeakReference<Activity>(activity);
  }

  public BaseDialog(final Activity activity) {
    super(activity, R.style.FEDialog);
    activityRef = new WeakReference<Activity>(activity);
  }
  @Override
  public void cancel() {
    // Any exception thrown during the check or by the superclass call is caught and ignored, so
    // callers never receive one from here.
    try {
      if (!(activityRef == null) && (activityRef.get() != null)
          && (!activityRef.get().isFinishing())) {
        super.cancel();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void dismiss() {
    try {
      if (!(activityRef == null) && (activityRef.get() != null)
          && (!activityRef.get().isFinishing())) {
        super.dismiss();
      }
    } catch (Exception e) {

    }
  }

  @Override
  public void show() {
    try {
      if (!(activityRef == null) && (activityRef.get() != null)
          && (!activityRef.get().isFinishing())) {
        super.show();
      }
    } catch (Exception e) {

    }
  }
}
