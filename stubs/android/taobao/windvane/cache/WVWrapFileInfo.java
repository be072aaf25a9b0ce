// Stand-in for the web-view SDK's cached-file record WVWrapFileInfo (not the real one).
package android.taobao.windvane.cache;

import java.io.InputStream;

public class WVWrapFileInfo {

    public String url;
    public InputStream inputStream;
}
