/*
 * Builds, on the first getInstance call, the OkHttpClient and Retrofit ApiHost that every
 * RxPresenter uses. The client chains three application interceptors in order: an optional host
 * rewrite from the api.host system property, SignInterceptor, and a connectivity-based
 * Cache-Control rewrite, over a 50 MB disk cache at Constants.PATH_CACHE. Retrofit then wraps that
 * client with the fixed base URL, ResponseConverterFactory and the RxJava2 call adapter.
 */
package com.solratec.smart.presenter.net;

import com.hzbf.msrlib.utils.NetWorkUtils;
import com.solratec.smart.ApiHost;
import com.solratec.smart.application.Constants;
import com.solratec.smart.application.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHelper {

    private static RetrofitHelper helper;
    private OkHttpClient okHttpClient;
    private ApiHost apis;

    public ApiHost getApis() {
        return apis;
    }

    /**
     * Returns the shared helper, building it with its client and ApiHost when the field is still
     * null.
     */
    public static RetrofitHelper getInstance() {
        if (helper == null) {
            synchronized (RetrofitHelper.class) {
                helper = new RetrofitHelper();
            }
        }
        return helper;
    }

    private RetrofitHelper() {
        init();
    }

    private void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        MyApplication.getInstance();

        //获取缓存的地址
        String path = Constants.PATH_CACHE;
        //新建file对象
        File file = new File(path);
        //缓存目录与缓存大小（50MB）
        Cache myCache = new Cache(file, 50 * 1024 * 1024);

        // Forces cached answers while offline; FORCE_CACHE can only use the cache set by
        // builder.cache below, and OkHttp answers 504 when nothing is cached.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                if (!NetWorkUtils.isNetworkConnected(MyApplication.getContext())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response originalResponse = chain.proceed(request);
                // Connectivity is checked again after the call, so the header follows the state at
                // return, which can differ from the check made before it.
                if (NetWorkUtils.isNetworkConnected(MyApplication.getContext())) {
                    //有网络时缓存有效期60秒
                    int maxAge = 60;
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    //没有网络的条件下自动读取缓存
                    int maxStale = 60 * 60 * 24;
                    // Offline, 60*60*24 lets answers be up to 86400 seconds, one day, stale.
                    originalResponse = originalResponse.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return originalResponse;
            }
        };

        //信任所有Hostname的校验器（未使用）
        final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };
        // With the system property api.host set (e.g. http://127.0.0.1:8089/), every request,
        // the update check's included, goes to that scheme/host/port.
        builder.addInterceptor(chain -> {
            // HttpUrl.parse returns null for an unset or unparsable property, and the request then
            // goes out unchanged.
            HttpUrl host = HttpUrl.parse(System.getProperty("api.host", ""));
            Request r = chain.request();
            return chain.proceed(host == null ? r : r.newBuilder().url(r.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build()).build());
        });
        //添加头部信息
        builder.addInterceptor(new SignInterceptor());
        // Application interceptors run in the order added: host rewrite, then SignInterceptor,
        // then this cache interceptor.
        builder.addInterceptor(cacheInterceptor);
        //设置缓存方法
        builder.cache(myCache);
        //设置超时
        builder.connectTimeout(15, TimeUnit.SECONDS);
        // Limits apply per phase: connect 15 s, read 25 s, write 60 s.
        builder.readTimeout(25, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(true);
        okHttpClient = builder.build();
        // getLmjApiService reads okHttpClient, so it must run after the client is built.
        apis = getLmjApiService();
    }

    /**
     * ResponseConverterFactory converts response bodies, and RxJava2CallAdapterFactory lets
     * ApiHost methods return reactive types such as the Flowables the presenters subscribe to.
     */
    private ApiHost getLmjApiService() {
        return new Retrofit.Builder()
                .baseUrl("https://api.service.example")
                .client(okHttpClient)
                .addConverterFactory(ResponseConverterFactory.create())
                //RxJava 结合 Retrofit
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiHost.class);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
