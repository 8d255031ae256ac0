/*
 * PATH_CACHE's static initializer calls MyApplication.getContext(), so Constants must not load
 * before MyApplication.onCreate stores the instance.
 */
package com.solratec.smart.application;

import java.io.File;

public class Constants {
    /**
     * OkHttp 网络缓存目录
     */
    public static final String PATH_CACHE = MyApplication.getContext().getCacheDir().getAbsolutePath()
            + File.separator + "NetCache";
}
