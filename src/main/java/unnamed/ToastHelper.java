/*
 * Shows toasts from any thread through a lazily created singleton whose handler runs on the main
 * looper. showSafely shows at once on the main thread and otherwise queues a message that
 * ToastHandler turns into a toast using the stored context. showCustom always posts to the handler
 * and reuses a single Toast object.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {
	private Handler handler = null;
	public Context context = null;
	private static ToastHelper instance = null;
	public Toast toast = null;

	private ToastHelper(){
		handler = new ToastHandler(Looper.getMainLooper());
	}

	public static ToastHelper getInstance(){
		if(instance == null){
			instance = new ToastHelper();
		}
		return instance;
	}

    public static void showToast(final Context ctx, final String tips, int lastTime){
        // Each call builds a new Toast, unlike showCustom.
        Toast toast = Toast.makeText(ctx, tips, lastTime);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showLong(Context ctx, String tips){
        showSafely(ctx, tips, 1);
    }

	public void showSafely(Context ctx, String tips, int time){
        // The handler path reads this field only when the message is handled, so a later call can
        // change which context shows an earlier queued message.
        this.context = ctx;
		if(Thread.currentThread() == Looper.getMainLooper().getThread()){
			showToast(ctx, tips, time);
		}else{
            Message msg = Message.obtain();
            msg.arg1 = time;
            msg.obj = tips;
			handler.sendMessage(msg);
		}
	}

	public void showCustom(final Context ctx, final CharSequence tips, final int time, final int gravity, final int xOffset, final int yOffset){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reusing one Toast means a new call replaces the text, duration and position of
                // one still showing instead of stacking another.
                if(toast == null){
                    toast = Toast.makeText(ctx, tips, time);
                }else{
                    toast.setText(tips);
                    toast.setDuration(time);
                }
                toast.setGravity(gravity, xOffset, yOffset);
                toast.show();
            }
        });
	}

    public void showCentered(Context ctx, CharSequence tips){
        showCustom(ctx, tips, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

	class ToastHandler extends Handler {
		public ToastHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			String tips = (String)msg.obj;
            int time = msg.arg1;
            // Messages with empty tips, a negative time, or no stored context are dropped.
            if(!TextUtils.isEmpty(tips) && time >= 0 && context != null){
                showToast(context, tips, time);
            }
		}
	}
}
