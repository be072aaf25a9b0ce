// Stand-in for the network SDK's SecurityManager (not the real one): the signature is the MD5 hex
// of the app key and the parameters in key order.
package android.taobao.apirequest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractMap;
import java.util.Map;
import java.util.TreeMap;

public class SecurityManager {

    private static final SecurityManager INSTANCE = new SecurityManager();

    public static SecurityManager getInstance() {
        return INSTANCE;
    }

    public String getSign(int envType, AbstractMap<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder(String.valueOf(appKey));
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
                sb.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
