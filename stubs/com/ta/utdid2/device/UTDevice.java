// Stand-in for the older device-id SDK's UTDevice (not the real one); it gives the same id as
// the com.ut.device stand-in.
package com.ta.utdid2.device;

import android.content.Context;

public class UTDevice {

    public static String getUtdid(Context context) {
        return com.ut.device.UTDevice.getUtdid(context);
    }
}
