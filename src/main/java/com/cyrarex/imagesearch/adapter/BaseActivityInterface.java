/*
 * Lets callers toggle an activity's action bar and read its version.
 */
package com.cyrarex.imagesearch.adapter;

public interface BaseActivityInterface {

    /**
     * 显示ActionBar
     */
    void showActionBar();

    /**
     * 隐藏ActionBar
     */
    void hideActionBar();
    
    String getVersion();

}
