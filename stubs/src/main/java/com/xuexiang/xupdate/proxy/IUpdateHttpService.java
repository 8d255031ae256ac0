// Stand-in for XUpdate's IUpdateHttpService: the app's HTTP GET used for the update check.
package com.xuexiang.xupdate.proxy;

import java.util.Map;

public interface IUpdateHttpService {

    /** Fetches url with params; reports the body or the failure (on any thread). */
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }
}
