// Stand-in for the host SDK's Base64 helper (not the real one), over java.util.Base64.
package android.taobao.util;

public class Base64 {

    public static byte[] encodeBase64(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
