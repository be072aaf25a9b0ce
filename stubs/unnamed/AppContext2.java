// Stand-in for the host app's application context holder (not the real one): its configuration
// manager answers the running application's version name.
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;

import com.taobao.tao.Globals;
import com.tmall.wireless.common.core.ITMConfigurationManager;

public class AppContext2 {

    private static final AppContext2 INSTANCE = new AppContext2();

    private final ITMConfigurationManager configurationManager = new ITMConfigurationManager() {
        @Override
        public String getAppVersion() {
            Application app = Globals.getApplication();
            if (app == null) {
                return null;
            }
            try {
                return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    };

    public static AppContext2 getInstance() {
        return INSTANCE;
    }

    public ITMConfigurationManager getConfigurationManager() {
        return configurationManager;
    }
}
