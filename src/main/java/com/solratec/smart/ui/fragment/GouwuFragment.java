/*
 * Shows the shop web page inside a WebView and keeps the toolbar in step with it. initView sets up
 * the WebView, and the first page loads later in initLazyData: the URL last passed to showAd, or
 * the default shop URL resource if none was passed. When each page finishes, the toolbar title
 * takes the page title, and the back, divider and finish icons show only while there is history to
 * go back to. The back key and the back icon both step back through that history. The finish icon
 * reloads the shop home page, and the more icon reloads the current page.
 */
package com.solratec.smart.ui.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.hzbf.msrlib.utils.ScreenUtils;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseNetFragment;
import com.solratec.smart.contract.EmptyContract;
import com.solratec.smart.presenter.activity.EmptyPresenter;
import com.solratec.smart.ui.view.webview.FragmentKeyDown;

/**
 * Shop tab: the shop's web page in a WebView. Back goes back in the page history while it can;
 * showAd opens a link from the host activity.
 */
public class GouwuFragment extends BaseNetFragment<EmptyPresenter> implements EmptyContract.View, FragmentKeyDown {

    @BindView(R.id.iv_back)
    ImageView mBackImageView;
    @BindView(R.id.view_line)
    View mLineView;
    @BindView(R.id.iv_finish)
    ImageView mFinishImageView;
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.iv_more)
    ImageView mMoreImageView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.view)
    View barView;

    /**
     * Null until initView runs, which is why showAd and onFragmentKeyDown check it.
     */
    private WebView mWebView;
    /**
     * Set by showAd. It is read only when the first page loads, and stays null if showAd was never
     * called.
     */
    private String mUrl;

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_gouwu, null);
        mWebView = view.findViewById(R.id.webView);
        // JavaScript and DOM storage are switched on so that pages using scripts and localStorage
        // work inside the view.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, clicked links would be handed to an outside browser. With one,
        // they load here and this callback runs.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                mTitleTextView.setText(webView.getTitle());
                // One flag drives all three views. On the first page canGoBack is false, so all of
                // them are GONE; after following one link they become VISIBLE.
                int visibility = webView.canGoBack() ? View.VISIBLE : View.GONE;
                mBackImageView.setVisibility(visibility);
                mLineView.setVisibility(visibility);
                mFinishImageView.setVisibility(visibility);
            }
        });
        return view;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initLazyData() {
        // Sizes the spacer view to the status bar height so the toolbar sits below the status bar.
        ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight_(mActivity);
        barView.setLayoutParams(layoutParams);
        // With no earlier showAd call, mUrl is null and the default shop URL string resource loads
        // instead.
        mWebView.loadUrl(mUrl != null ? mUrl : getString(R.string.screens_shop_url));
    }

    /**
     * Opens url in the shop page; before the page exists it becomes the first page loaded.
     */
    public void showAd(String url) {
        // Stored even when the WebView exists, so a later initLazyData loads this URL and not the
        // default.
        mUrl = url;
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. When the page has no history, false lets the host
        // handle back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @OnClick({R.id.iv_back, R.id.iv_finish, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // This icon is only visible when canGoBack was true, but the check still guards
                // against a stale state.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.iv_finish:
                // Leaves the visited pages and returns to the shop's home page.
                mWebView.loadUrl(getString(R.string.screens_shop_url));
                break;
            case R.id.iv_more:
                // Reloads the page currently shown, not the shop home page.
                mWebView.reload();
                break;
        }
    }
}
