package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 运行时权限申请. Runs onGranted at once when every permission is already held; otherwise asks for
 * them through a headless fragment, which receives the answer itself, and runs onGranted or
 * onDenied. The activity must be a support FragmentActivity.
 */
public class PermissionRequest {

    private static final String FRAGMENT_TAG = "imagesearch_permission_request";
    private static final int REQUEST_CODE = 0x4a1;

    private final Activity activity;
    private final String[] permissions;
    private String rationale;
    private Runnable grantedAction;
    private Runnable deniedAction;

    private PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public static PermissionRequest request(Activity activity, String[] permissions) {
        return new PermissionRequest(activity, permissions);
    }

    /**
     * Shown (as a toast) when the system says the user should be told why before asking again.
     */
    public PermissionRequest setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Runnable action) {
        this.grantedAction = action;
        return this;
    }

    public PermissionRequest onDenied(Runnable action) {
        this.deniedAction = action;
        return this;
    }

    public void start() {
        boolean allGranted = true;
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (allGranted) {
            finish(true);
            return;
        }
        if (showRationale && !TextUtils.isEmpty(rationale)) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.request = this;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    private void finish(boolean granted) {
        Runnable action = granted ? grantedAction : deniedAction;
        if (action != null) {
            action.run();
        }
    }

    /**
     * Headless fragment that asks for the permissions and hands the answer back to its request.
     */
    public static class PermissionFragment extends Fragment {
        PermissionRequest request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system without its request: nothing is waiting for an answer.
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            PermissionRequest finished = request;
            request = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            finished.finish(granted);
        }
    }
}
