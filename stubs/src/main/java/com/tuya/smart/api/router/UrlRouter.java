// Stand-in for Tuya's BizBundle router: no UI module is present, so every route goes to the app's RouteEventListener.
package com.tuya.smart.api.router;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;
import com.tuya.smart.wrapper.api.RouteEventListener;

public class UrlRouter {
    private static RouteEventListener routeListener;

    public static void setRouteEventListener(RouteEventListener listener) {
        routeListener = listener;
    }

    public static UrlBuilder makeBuilder(Context context, String target) {
        return new UrlBuilder(context, target);
    }

    public static UrlBuilder makeBuilder(Context context, String target, Bundle bundle, int requestCode) {
        UrlBuilder builder = new UrlBuilder(context, target);
        if (bundle != null) {
            builder.params.putAll(bundle);
        }
        builder.requestCode = requestCode;
        return builder;
    }

    public static void execute(UrlBuilder builder) {
        Log.i(StubCloud.TAG, "route " + builder.target);
        if (routeListener != null) {
            // Each route is reported as a 404 failure here, where Tuya's router opens the page
            // when a bundle provides it.
            routeListener.onFaild(404, builder);
        }
    }
}
