package com.cyrarex.feimagesearch;

import unnamed.EnvConfig;

/**
 * Host of the image-search H5 pages for the current environment, without a trailing slash.
 */
public class H5Config {

    public static String getH5_URL() {
        return EnvConfig.getEnvIndex() == 0 ? "http://h5.m.shop.example" : "http://wapp.pre.shop.example";
    }
}
