/*
 * Two-button confirmation dialog that is neither cancelable nor closed by outside touches, so it
 * closes only through its own click handling. Constructors store the title, message, button labels
 * and listeners. onCreate loads the shared alert layout, shows either the HTML-rendered message or
 * a caller-supplied layout, and wires both buttons and the title row to onClick. onClick always
 * dismisses first, then runs the listener that matches the clicked button.
 */
package unnamed;

import com.cyrarex.feimagesearch.R;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

  private View.OnClickListener rightListener;
  private View.OnClickListener leftListener;
  /**
   * Default confirm label, cancel label and title, kept by constructors that don't take their own.
   */
  private String confirmText = "确认";
  private String cancelText = "取消";
  private String titleText = "提示";
  private String message;
  private TextView messageView;
  /**
   * A positive value replaces the message area with this layout; only the first constructor sets
   * it, and the others leave it at 0.
   */
  public int layoutId;
  private TextView titleView;
  private TextView leftButton;
  private TextView rightButton;

  private LinearLayout titleLayout;
  private LinearLayout alertLayout;
  private LayoutInflater inflater;

  public ConfirmDialog(Activity activity, int layoutId, String title, String message, String confirmMsg, String cancelMsg,
                       android.view.View.OnClickListener listener) {
    super(activity, R.style.FEDialog);
    this.layoutId = layoutId;
    activityRef = new WeakReference<Activity>(activity);

    cancelText = cancelMsg;
    confirmText = confirmMsg;

    titleText = title;
    this.message = message;
    rightListener = listener;
  }
  
  /**
   * 
   * @param activity 当前activity
   * @param message 显示的信息
   */
  public ConfirmDialog(Activity activity,String message) {
    super(activity, R.style.FEDialog);
    activityRef = new WeakReference<Activity>(activity);
    this.message = message;
  }
  /**
   * 
   * @param activity 当前activity
   * @param message  显示的信息
   * @param listener 点击确定按钮的处理
   */
  public ConfirmDialog(Activity activity, String message, View.OnClickListener listener) {
    super(activity, R.style.FEDialog);
    activityRef = new WeakReference<Activity>(activity);
    this.message = message;
    rightListener = listener;
  }

  public ConfirmDialog(Activity activity, String message, String rightBtnName, View.OnClickListener rightBtnlistener) {
    super(activity, R.style.FEDialog);
    activityRef = new WeakReference<Activity>(activity);
    this.message = message;
    confirmText = rightBtnName;
    rightListener = rightBtnlistener;
  }

  public ConfirmDialog(Activity activity, String title, String message, String confirmMsg, String cancelMsg,
                       View.OnClickListener listener) {
    super(activity, R.style.FEDialog);
    activityRef = new WeakReference<Activity>(activity);
    cancelText = cancelMsg;
    confirmText = confirmMsg;

    titleText = title;
    this.message = message;
    rightListener = listener;
  }

  public ConfirmDialog(Activity activity, String title, String message, String confirmMsg, String cancelMsg,
                       View.OnClickListener lListener, View.OnClickListener rListener) {
    super(activity, R.style.FEDialog);
    activityRef = new WeakReference<Activity>(activity);
    cancelText = cancelMsg;
    confirmText = confirmMsg;

    titleText = title;
    this.message = message;
    this.leftListener = lListener;
    rightListener = rListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feis_common_alert_dialog);
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    // Custom-layout branch: the container is emptied before the inflated layout is added, so
    // messageView stays null and setMessage then only stores the text.
    if (layoutId > 0) {
      inflater = LayoutInflater.from(getContext().getApplicationContext());
      alertLayout = (LinearLayout) this.findViewById(R.id.common_alert_layout);
      alertLayout.removeAllViews();
      // This local shadows the alertLayout field; the next line adds it into the field's
      // container.
      View alertLayout = inflater.inflate(layoutId, null);
      this.alertLayout.addView(alertLayout);
    } else {
      messageView = (TextView) this.findViewById(R.id.common_alert_message);
      messageView.setText(Html.fromHtml(message));
    }

    titleView = (TextView) this.findViewById(R.id.common_alert_title);
    titleView.setText(titleText);
    leftButton = (TextView) this.findViewById(R.id.common_alert_left_button);
    rightButton = (TextView) this.findViewById(R.id.common_alert_right_button);
    leftButton.setText(cancelText);
    rightButton.setText(confirmText);
    titleLayout = (LinearLayout) findViewById(R.id.common_dialog_title_layout);

    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);
    titleLayout.setOnClickListener(this);

    // The left button's container is made visible only when a left listener was given; otherwise
    // its visibility is whatever the layout declares.
    if (leftListener != null) {
      findViewById(R.id.common_alert_left_button_container).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Before onCreate, or when a custom layout is in use, messageView is null and the text is only
   * stored; the message branch of onCreate renders the stored value.
   */
  public void setMessage(String message) {
    this.message = message;
    if (messageView != null) {
      messageView.setText(Html.fromHtml(message));
    }
  }

  /**
   * Dismissal comes before the listener runs. A click on the title row matches neither button id,
   * so it only dismisses.
   */
  @Override
  public void onClick(View v) {
    ConfirmDialog.this.dismiss();

    if (v.getId() == R.id.common_alert_right_button) {
      if (rightListener != null) {
        rightListener.onClick(v);
      }
    } else if (v.getId() == R.id.common_alert_left_button) {
      if (leftListener != null) {
        leftListener.onClick(v);
      }
    }
  }

}
