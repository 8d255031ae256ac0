// Stand-in for Tuya's BizBundle router: one route request (target page, extras, request code).
package com.tuya.smart.api.router;

import android.content.Context;
import android.os.Bundle;

public class UrlBuilder {
    public Context context;
    public String target;
    public Bundle params = new Bundle();
    public int requestCode = -1;

    public UrlBuilder(Context context, String target) {
        this.context = context;
        this.target = target;
    }
}
