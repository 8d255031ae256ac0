// Stand-in for the Tuya Home SDK's INeedLoginListener: told when the session is gone.
package com.tuya.smart.sdk.api;

import android.content.Context;

public interface INeedLoginListener {
    void onNeedLogin(Context context);
}
