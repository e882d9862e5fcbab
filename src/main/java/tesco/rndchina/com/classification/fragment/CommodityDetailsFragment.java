/*
 * Shows a product's web page. onStart reads the "id" argument and sends a COMMODITY request with
 * it as goodsid, and onResponsed then loads the returned SpecificationBean's webviewurl into the
 * WebView. A progress dialog is shown before the request and dismissed when any response arrives.
 */
package tesco.rndchina.com.classification.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseFragment;
import tesco.rndchina.com.R;
import tesco.rndchina.com.classification.bean.SpecificationBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;

public class CommodityDetailsFragment extends BaseFragment {
    @BindView(R.id.commodity_webview)
    WebView webview;
    private String ID;

    @Override
    public int getLayout() {
        return R.layout.fragment_commodity_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void OnViewClick(View v) {
        // Installs a client that loads each followed link inside this same WebView; it is
        // installed only when OnViewClick is invoked.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onResponsed(Request req) {
        disMissDialog();
        if (req.getApi() == ApiType.COMMODITY) {
            SpecificationBean bean = (SpecificationBean) req.getData();
            webview.loadUrl(bean.getData().getWebviewurl());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the fragment sends the request again; the
        // arguments must supply an "id" string.
        ID = getArguments().getString("id");
        showProgressDialog();
        RequestBody body = new FormBody.Builder()
                .add("goodsid", ID)
                .build();

        execApi(ApiType.COMMODITY, body);
    }

}
