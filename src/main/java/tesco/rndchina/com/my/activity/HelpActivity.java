/*
 * Shows one web page in a WebView, chosen by the integer "state" intent extra: 1 about, 2 user
 * help, 3 customer-service chat, 4 terms of service, 5 user agreement, with a matching title.
 * Pages 1, 2, 4 and 5 come from the app's own server; page 3 is an external chat page. JavaScript
 * and DOM storage are enabled, and WebClient keeps link navigation inside this view.
 */
package tesco.rndchina.com.my.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.help_webview)
    WebView webview;
    private String loadUrl;
    private int state;

    @Override
    public int getLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        setLeftIamgeBack();
        // Defaults to 1, the about page. A value outside 1 to 5 leaves the title empty and loadUrl
        // null.
        state = getIntent().getIntExtra("state", 1);
        String title = "";
        switch (state) {
            case 1:
                // Server pages share one endpoint with type=3 and differ only in the content id.
                loadUrl = Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=config_about_content";
                title = "关于我们";
                break;
            case 2:
                loadUrl = Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=config_guide_content";
                title = "用户帮助";
                break;
            case 3:
                // Unlike the other cases, this is a fixed external address and is not built from
                // Util.getHTTPS().
                loadUrl = "http://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID";
                title = "客服";
                break;
            case 4:
                loadUrl = Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=config_clause_content";
                title = "服务条款";
                break;
            case 5:
                loadUrl = Util.getHTTPS() + "/api/index/getpageinfo/?type=3&id=config_agment_content";
                title = "用户协议";
                break;
        }
        setTitle(title);
        webview.loadUrl(loadUrl);
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        // Scripts may open windows without a user gesture, and DOM storage serves pages that keep
        // data in local storage.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        String cachePath = getCacheDir().getAbsolutePath() + "/webViewCache";
        // Once a WebViewClient is set, links go to it instead of being handed to another app.
        webview.setWebViewClient(new WebClient());
    }

    @Override
    public void OnViewClick(View v) {
    }

    @Override
    public void onResponsed(Request req) {
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binds webview, which initView then loads into.
        ButterKnife.bind(this);
    }

    /**
     * WebView帮助类
     */
    class WebClient extends WebViewClient {

        /* (non-Javadoc)
         * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag = false;//标志shouldOverrideUrlLoading的返回值

            // The hit-test result describes the last touched element and may be null when the
            // navigation did not come from a tap.
            WebView.HitTestResult htr = view.getHitTestResult();

            // Without a hit-test result, load the URL in this WebView ourselves
            if (!Util.isEmpty(url) && htr == null) {
                // Returning true tells the WebView the load was handled here.
                view.loadUrl(url);
                flag = true;
            } else {
                // The base class returns false, which lets the WebView load the URL itself, so
                // both branches keep navigation inside this view.
                flag = super.shouldOverrideUrlLoading(view, url);
            }

            return flag;
        }

    }
}
