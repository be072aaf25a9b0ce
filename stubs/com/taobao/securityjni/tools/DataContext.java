// Stand-in for the security SDK's DataContext (not the real one): which stored key to read.
package com.taobao.securityjni.tools;

public class DataContext {

    public int index;
    public byte[] extData;

    public DataContext(int index, byte[] extData) {
        this.index = index;
        this.extData = extData;
    }
}
