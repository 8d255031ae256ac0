/*
 * Web page screen built entirely in code: a vertical layout holding a 48dp title bar above a
 * WebView that fills the rest. The URL comes from the url_key argument, and the isGone argument
 * hides the title bar. The bar's title follows the page title. Its back label and the hardware
 * back key both step through the page history, and the back label closes the activity once there
 * is no history left. The WebView is resumed and paused with the fragment and destroyed with its
 * view.
 */
package com.solratec.smart.ui.view.webview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 网页界面：打开参数里的 url_key；isGone 为 true 时隐藏标题栏；返回键先在网页内后退。
 */
public class AgentWebFragment extends Fragment implements FragmentKeyDown {

    private WebView mWebView;

    /**
     * Factory that only attaches the bundle. A null bundle is allowed and is handled in
     * onCreateView.
     */
    public static AgentWebFragment getInstance(Bundle bundle) {
        AgentWebFragment fragment = new AgentWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Missing arguments become an empty bundle, so the lookups below fall back to isGone false
        // and a null URL.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // 48dp converted to pixels. At density 3 this gives 144, which makes the back label's side
        // padding 48 px and the title's 288 px.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());

        // 标题栏：返回 + 网页标题
        FrameLayout titleBar = new FrameLayout(context);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextSize(15);
        back.setGravity(Gravity.CENTER);
        // Side padding is barHeight divided by three on each side of the back label.
        back.setPadding(barHeight / 3, 0, barHeight / 3, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page, going back closes the whole hosting activity rather than
                // popping this fragment.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    requireActivity().finish();
                }
            }
        });
        final TextView title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // The wide side padding keeps the centered title clear of the back label on the left.
        title.setPadding(barHeight * 2, 0, barHeight * 2, 0);
        // Title is added first and back second. In a FrameLayout the later child sits on top, so
        // the back label draws over the title and gets touches on its area.
        titleBar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The title bar is gone only when isGone is true; with the default it stays visible.
        titleBar.setVisibility(args.getBoolean("isGone", false) ? View.GONE : View.VISIBLE);

        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 链接在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // Runs whenever a page reports its title, so the bar follows navigation.
                title.setText(text);
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        // Zero height with weight 1 makes the WebView take all the height below the title bar.
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        String url = args.getString("url_key");
        // A missing or empty URL leaves a blank WebView.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        return root;
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Returns false when there is no history, or after the view was destroyed, so the host
        // handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the page's WebView processing after the fragment itself has resumed.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause, while the fragment is still in its resumed state.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed and then nulled, so that a later onFragmentKeyDown sees null and returns false
        // instead of touching a dead WebView.
        mWebView.destroy();
        mWebView = null;
        super.onDestroyView();
    }
}
