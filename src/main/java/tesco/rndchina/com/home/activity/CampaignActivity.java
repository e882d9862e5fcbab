/*
 * Shows the campaign web page named by the "url" extra in a WebView, with a back button and a
 * title. The activity sends no requests and handles no clicks, and its other callbacks are empty.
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

/**
 * Shows the web page of a home-page campaign, from the "url" extra.
 */
public class CampaignActivity extends BaseActivity {

    @BindView(R.id.campaign_webview)
    WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_campaign;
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
        setTitle("活动详情");
        // Links inside the page open in this same WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // The "url" extra is loaded once, when the activity is created.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
