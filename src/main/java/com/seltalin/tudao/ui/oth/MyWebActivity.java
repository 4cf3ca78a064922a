package com.seltalin.tudao.ui.oth;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.network.API;
import com.seltalin.tudao.widget.HeadView;

import okhttp3.HttpUrl;

/**
 * Shows the page at the "data" URL under the title in "name" (user agreement, privacy policy).
 */
public class MyWebActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_web;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    protected void initView() {
        ((HeadView) findViewById(R.id.head_view)).setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.my_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The page is on the app's server, the one API.baseUrl() names.
        webView.loadUrl(HttpUrl.get(API.baseUrl()).resolve(HttpUrl.get(getIntent().getStringExtra("data")).encodedPath()).toString());
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void onErro(String erro) {
    }
}
