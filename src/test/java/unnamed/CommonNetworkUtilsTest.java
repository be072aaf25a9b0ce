/*
 * Sets the active network on the shadowed ConnectivityManager and checks the type code and
 * connected flag from NetworkUtils. Besides the codes in the class comment, an unknown mobile
 * subtype yields 1, and a disconnected or missing network yields 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Network type codes the image rules are chosen by: 2 = 2G, 3 = 3G, 4 = WiFi, 5 = 4G. */
@RunWith(RobolectricTestRunner.class)
public class CommonNetworkUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The detailed state and the state are set to match the connected flag; the fourth argument
     * marks the network available even when it is disconnected.
     */
    private void activeNetwork(int type, int subType, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subType, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void mobileSubtypesAndWifiMapToTheirCodes() {
        activeNetwork(ConnectivityManager.TYPE_WIFI, 0, true);
        assertEquals(4, NetworkUtils.getNetworkType(context));
        // EDGE maps to 2 (2G), HSPAP to 3 (3G) and LTE to 5 (4G).
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true);
        assertEquals(2, NetworkUtils.getNetworkType(context));
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, true);
        assertEquals(3, NetworkUtils.getNetworkType(context));
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        assertEquals(5, NetworkUtils.getNetworkType(context));
        // An unknown subtype gives 1 but still counts as connected.
        activeNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, true);
        assertEquals(1, NetworkUtils.getNetworkType(context));
        assertTrue(NetworkUtils.isNetworkConnected(context));
    }

    @Test
    public void noOrDisconnectedNetworkIsNotConnected() {
        activeNetwork(ConnectivityManager.TYPE_WIFI, 0, false);
        assertFalse(NetworkUtils.isNetworkConnected(context));
        assertEquals(0, NetworkUtils.getNetworkType(context));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for having no network at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkConnected(context));
        assertEquals(0, NetworkUtils.getNetworkType(context));
        // A null context returns false rather than throwing.
        assertFalse(NetworkUtils.isNetworkConnected(null));
    }
}
