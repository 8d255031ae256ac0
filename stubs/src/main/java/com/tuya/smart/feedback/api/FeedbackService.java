// Stand-in for Tuya's feedback BizBundle: no help pages here, so opening them is only logged.
package com.tuya.smart.feedback.api;

import android.content.Context;
import android.util.Log;

import com.tuya.smart.home.sdk.StubCloud;

public abstract class FeedbackService {

    public void jumpToWebHelpPage(Context context) {
        Log.i(StubCloud.TAG, "feedback help");
    }
}
