// Stand-in for Tuya's message-center BizBundle screen: shows its name only.
package com.tuya.smart.message.base.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MessageContainerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("MessageContainerActivity");
        setContentView(textView);
    }
}
