// Stand-in for Tuya's panel BizBundle network-check screen: shows its name and the device id.
package com.tuya.smart.panel.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.tuya.smart.home.sdk.StubCloud;

public class NetworkCheckActivity extends Activity {

    public static void startCheckNetActivity(Context context, String devId) {
        Log.i(StubCloud.TAG, "network check " + devId);
        context.startActivity(new Intent(context, NetworkCheckActivity.class).putExtra("devId", devId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("NetworkCheckActivity " + getIntent().getStringExtra("devId"));
        setContentView(textView);
    }
}
