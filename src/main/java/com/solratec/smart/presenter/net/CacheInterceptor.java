package com.solratec.smart.presenter.net;

import com.hzbf.msrlib.utils.NetWorkUtils;
import com.solratec.smart.application.MyApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 无网络时强制从缓存读取的Interceptor
 */

public class CacheInterceptor implements Interceptor {
    /**
     * 有网络时的缓存时长（秒）
     */
    private static final int MAX_AGE = 60;
    /**
     * 无网络时的缓存过期容忍时长（4周，秒）
     */
    private static final int MAX_STALE = 60 * 60 * 24 * 28;

    /**
     * Offline requests are forced to the cache, and each answer gets the Cache-Control header of
     * the current connectivity. A cache must be set on the client for FORCE_CACHE to find anything.
     */
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // When offline, the request may be answered only from cache. OkHttp answers 504 when
        // nothing is cached.
        if (!NetWorkUtils.isNetworkConnected(MyApplication.getContext())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        // Connectivity is checked again after proceed, so the result can differ from the check
        // made before the request.
        if (NetWorkUtils.isNetworkConnected(MyApplication.getContext())) {
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + MAX_AGE)
                    .removeHeader("Pragma")
                    .build();
        } else {
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE)
                    .removeHeader("Pragma")
                    .build();
        }
        return originalResponse;
    }
}
