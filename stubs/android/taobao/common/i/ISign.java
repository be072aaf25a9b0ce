// Stand-in for the network SDK's request-signing interface ISign (not the real one).
package android.taobao.common.i;

import java.util.AbstractMap;

public interface ISign {
    String getSign(AbstractMap<String, String> params);
}
