// Stand-in for Tuya's BizBundle wrapper: wires the route/service listeners and registered services.
package com.tuya.smart.wrapper.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.StubCloud;

public class TuyaWrapper {

    public static void init(Application application, RouteEventListener routeListener, ServiceEventListener serviceListener) {
        UrlRouter.setRouteEventListener(routeListener);
        MicroServiceManager.getInstance().setServiceEventListener(serviceListener);
    }

    public static <T> void registerService(Class<T> clazz, T service) {
        MicroServiceManager.getInstance().registerService(clazz.getName(), service);
    }

    public static void onLogin() {
        Log.i(StubCloud.TAG, "login");
    }

    /**
     * The context is ignored and only a log line is written, while the real wrapper notifies the
     * BizBundles of the logout.
     */
    public static void onLogout(Context context) {
        Log.i(StubCloud.TAG, "logout");
    }
}
