// Stand-in for the security SDK's StaticDataStore (not the real one). The real store reads app
// keys from the host's security image; this build ships none, so it answers the key declared as
// application meta-data "standin.appkey.<index>", or null (callers then use their own default).
package com.taobao.securityjni;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.taobao.securityjni.tools.DataContext;

public class StaticDataStore {

    private final Context context;

    public StaticDataStore(Context context) {
        this.context = context;
    }

    public String getAppKey(DataContext dataContext) {
        if (context == null || dataContext == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString("standin.appkey." + dataContext.index);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
