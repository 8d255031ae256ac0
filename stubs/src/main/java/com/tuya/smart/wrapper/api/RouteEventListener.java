// Stand-in for Tuya's BizBundle wrapper: told about every route no module serves.
package com.tuya.smart.wrapper.api;

import com.tuya.smart.api.router.UrlBuilder;

public interface RouteEventListener {
    void onFaild(int errorCode, UrlBuilder urlBuilder);
}
