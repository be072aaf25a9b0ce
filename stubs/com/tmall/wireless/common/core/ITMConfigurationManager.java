// Stand-in for the host app's configuration manager interface (not the real one).
package com.tmall.wireless.common.core;

public interface ITMConfigurationManager {
    String getAppVersion();
}
