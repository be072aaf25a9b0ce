/*
 * Runs PermissionRequest on Robolectric FragmentActivity instances for the camera permission. Each
 * request built by the helper adds "granted" or "denied" to the shared events list when its
 * callback runs. When the permission is already held, start runs the granted callback and makes no
 * system request. Otherwise start leaves events untouched, and the answer passed to the activity's
 * onRequestPermissionsResult picks the callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission through a real support activity: the request's own fragment gets the answer. */
@RunWith(RobolectricTestRunner.class)
public class CommonPermissionRequestTest {

    private final List<String> events = new ArrayList<String>();

    private PermissionRequest request(FragmentActivity activity) {
        // The rationale text is set, but no test here checks it.
        return PermissionRequest.request(activity, new String[] {Manifest.permission.CAMERA})
                .setRationale("camera needed")
                .onGranted(new Runnable() {
                    @Override
                    public void run() {
                        events.add("granted");
                    }
                })
                .onDenied(new Runnable() {
                    @Override
                    public void run() {
                        events.add("denied");
                    }
                });
    }

    @Test
    public void alreadyHeldPermissionRunsGrantedWithoutAsking() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Granted through the application shadow so the check inside start finds the permission
        // already held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        request(activity).start();

        assertEquals("[granted]", events.toString());
        // No permission request reached the activity.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void answerFromTheSystemReachesGrantedOrDenied() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        request(activity).start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Nothing runs until the answer arrives.
        assertEquals("[]", events.toString());

        // The request code is read from the shadow rather than written out, because the answer has
        // to carry the code the request itself chose.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("[denied]", events.toString());

        // A second activity: one activity takes one request at a time.
        FragmentActivity other = Robolectric.setupActivity(FragmentActivity.class);
        request(other).start();
        asked = shadowOf(other).getLastRequestedPermission();
        other.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Events build up across both activities, so the list shows the denial first and then the
        // grant.
        assertEquals("[denied, granted]", events.toString());
    }
}
