// Stand-in for the host app's statistics SDK control type (not the real one).
package com.taobao.statistic;

public enum CT {
    Button
}
