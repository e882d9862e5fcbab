/*
 * Shows, in a WebView, the address passed in the "loadUrl" intent extra, after calling
 * setLeftIamgeBack and setting a fixed title. The WebViewClient loads each followed link in the
 * same view and returns true, so navigation stays within this screen rather than leaving for
 * another app.
 */
package tesco.rndchina.com.home.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.Request;

public class ImageWebActivity extends BaseActivity {

    @BindView(R.id.image_web)
    WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_image_web;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request req) {

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("详情信息");
        webView.loadUrl(getIntent().getStringExtra("loadUrl"));
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
    }
}
