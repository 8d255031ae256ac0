/*
 * Hosts one web fragment chosen by the intent's type_key extra, and forwards activity results and
 * key presses to it. onCreate reads the url and isGone extras, then openFragment adds an
 * AgentWebFragment to the container only when the type is 0. Any other type commits an empty
 * transaction and leaves mAgentWebFragment null. A key the fragment does not consume gets
 * RESULT_OK set and then default handling.
 */
package com.solratec.smart.ui.view.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.solratec.smart.R;

/**
 * 通用界面
 */
public class WebViewCommonActivity extends AppCompatActivity {

    /**
     * Intent extra that selects the content; a missing extra reads as 0, which opens the web
     * fragment.
     */
    public static final String TYPE_KEY = "type_key";

    private FrameLayout mFrameLayout = null;
    private AgentWebFragment mAgentWebFragment;
    private FragmentManager mFragmentManager;
    /**
     * Taken from the isGone extra, false if absent, and copied into the fragment's arguments.
     */
    private boolean isGone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity_common);
        // Status bar and toolbar styling is set up once the layout is inflated, so titleBar finds
        // the toolbar and pads it below the status bar.
        ImmersionBar.with(this)
                .fullScreen(false)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .navigationBarColor(R.color.hei)
                .titleBar(R.id.toolbar)
                .keyboardEnable(true)
                .init();
        mFrameLayout = findViewById(R.id.container_framelayout);
        int type = getIntent().getIntExtra(TYPE_KEY, 0);
        String url = getIntent().getStringExtra("url");
        getIntent().getStringExtra("title");
        isGone = getIntent().getBooleanExtra("isGone", false);
        mFragmentManager = getSupportFragmentManager();
        openFragment(type, url);
    }

    /**
     * The fragment is tagged with its class name. url is null when the intent has no url
     * extra.
     */
    private void openFragment(int type, String url) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (type == 0) {
            Bundle bundle = new Bundle();
            mAgentWebFragment = AgentWebFragment.getInstance(bundle);
            transaction.add(R.id.container_framelayout, mAgentWebFragment, AgentWebFragment.class.getName());
            // the fragment holds this same bundle, so values added here still reach it
            bundle.putString("url_key", url);
            bundle.putBoolean("isGone", isGone);
        }
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null when the type was not 0, because no fragment was created.
        if (mAgentWebFragment != null) {
            mAgentWebFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWebFragment != null) {
            // When the fragment declines the key, RESULT_OK is set before default handling, so the
            // result is already in place if that handling closes the activity.
            if (!mAgentWebFragment.onFragmentKeyDown(keyCode, event)) {
                setResult(RESULT_OK);
                return super.onKeyDown(keyCode, event);
            }
            // The fragment consumed the key, so default handling is skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
