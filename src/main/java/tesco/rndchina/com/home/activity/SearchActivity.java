/*
 * Builds the search screen on two WebViews that show local asset pages: webview shows hot keywords
 * from the SEARCH request, and histor shows past searches read through DBDao. Both pages reach the
 * activity through a JsInterface registered as AndroidWebView, which returns the lists as JSON
 * arrays of {"title": ...} objects and opens SearchListActivity. Submitting the box stores the
 * trimmed text and opens SearchListActivity with it in the "text" extra. onStart re-reads history
 * and reloads its page, so new entries appear on return.
 */
package tesco.rndchina.com.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.dao.DBDao;
import tesco.rndchina.com.home.adapter.SearchItemAdapter;
import tesco.rndchina.com.home.bean.Search;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.LogUtil;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.view.OnItemClick;

public class SearchActivity extends BaseActivity implements OnItemClick {

    @BindView(R.id.title_layout_back)
    ImageView titleLayoutBack;

    @BindView(R.id.title_search)
    EditText titleSearch;

    @BindView(R.id.title_search_layout)
    RelativeLayout titleSearchLayout;

    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.search_histor_view)
    WebView histor;
    @BindView(R.id.search_clear)
    TextView clear;
    @BindView(R.id.search_webview)
    WebView webview;
    private SearchItemAdapter hotAdapter;
    private SearchItemAdapter historAdapter;
    private DBDao dao;
    /**
     * History texts from the database; replaced in onStart, emptied by the clear button and read
     * by showButtom.
     */
    private List<String> query;
    private int width;

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        titleSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs on both gaining and losing focus, making the cursor visible either way;
                // only gaining focus hides titleSearchLayout.
                titleSearch.setCursorVisible(true);
                if (hasFocus) {
                    titleSearchLayout.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the box also hides titleSearchLayout and shows the cursor through OnViewClick.
        setViewClick(R.id.title_search);

        initTopWeb();
        initBottomWeb();
    }

    private void initTopWeb() {
        webview.loadUrl("file:///android_asset/android/index.html");
        webview.addJavascriptInterface(new JsInterface(mContext), "AndroidWebView");
        WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for the page to call the AndroidWebView interface.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Uses cached content whenever it is present, even if expired, and uses the network only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置Web视图
        webview.setWebViewClient(new WebViewClient() {


            // Loading every link in this view and returning true keeps navigation inside the
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
    }

    private void initBottomWeb() {
        // onStart and onClick also read history through dao, so it must be set before they run.
        dao = new DBDao(this);
        query = dao.query();
        histor.loadUrl("file:///android_asset/android/indextext.html");
        histor.addJavascriptInterface(new JsInterface(mContext), "AndroidWebView");
        JSONArray mJsonArray = new JSONArray();
        for (int i = 0; i < query.size(); i++) {
            JSONObject mJsonObj = new JSONObject();
            try {
                mJsonObj.put("title", query.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mJsonArray.put(mJsonObj);
        }
        WebSettings webSettings = histor.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置Web视图
        histor.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.search_clear:
                // Empties the table and the in-memory list, then reloads the history page;
                // showButtom now returns [].
                dao.deteleAll();
                query.clear();
                histor.reload();
                break;
            case R.id.title_layout_back:
                finish();
                break;
            case R.id.title_search:
                titleSearchLayout.setVisibility(View.GONE);
                titleSearch.setCursorVisible(true);
                break;
            case R.id.title_right_text:
                // Only non-blank text is submitted. For example, "  milk " is trimmed to "milk",
                // stored as a new row even if it is already present, and passed on.
                if (!Util.isEmpty(titleSearch.getText().toString().trim())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(titleSearch.getWindowToken(), 0);
                    dao.insert(titleSearch.getText().toString().trim());

                    Intent intent=new Intent(this,SearchListActivity.class);
                    intent.putExtra("text",titleSearch.getText().toString().trim());
                    // Clearing comes after putExtra, which has already read the text, and the
                    // placeholder layout is shown again.
                    titleSearch.setText("");
                    titleSearchLayout.setVisibility(View.VISIBLE);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Hot keywords from the last SEARCH response. The list is null until a response arrives, and
     * it is read by showInfoFromJs and by onClick with index 1.
     */
    private List<String> list;

    @Override
    public void onResponsed(Request req) {
        if (req.getApi() == ApiType.SEARCH) {
            Search search = (Search) req.getData();
            List<Search.DataBean> data = search.getData();
            list = new ArrayList<>();
            // Each DataBean contributes its keyword_name, in response order.
            for (Search.DataBean bean : data) {
                list.add(bean.getKeyword_name());
            }
            JSONArray mJsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject mJsonObj = new JSONObject();
                try {
                    mJsonObj.put("title", list.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsonArray.put(mJsonObj);
            }
            LogUtil.e("showInfoFromJs",mJsonArray.toString());
            // With keywords "a" and "b", this runs javacalljswith([{"title":"a"},{"title":"b"}])
            // in the page.
            webview.loadUrl("javascript:javacalljswith(" + mJsonArray.toString() + ")");
            webview.reload();
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        titleLayoutBack.setVisibility(View.VISIBLE);
        titleRightText.setText("搜索");
        titleRightText.setVisibility(View.VISIBLE);
        setViewClick(R.id.title_layout_back);
        setViewClick(R.id.title_right_text);
        setViewClick(R.id.search_clear);

        // The SEARCH request carries an empty form body; the SEARCH branch of onResponsed handles
        // its result.
        RequestBody formBody = new FormBody.Builder()
                .build();
        execApi(ApiType.SEARCH, formBody);
    }

    @Override
    public void onClick(int position, int index) {
        Intent intent=new Intent(this,SearchListActivity.class);
        String text="";
        if(index==1){
            text=list.get(position);
        }
        else if(index==2){
            text=dao.query().get(position);
        }
        intent.putExtra("text",text);
        startActivity(intent);
    }

    /**
     * Each WebView gets its own instance, but all of them read the activity's list and query
     * fields. WebView calls these methods on its own background thread, not the UI thread.
     */
    private class JsInterface {

        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public String showInfoFromJs() {
            JSONArray mJsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject mJsonObj = new JSONObject();
                try {
                    mJsonObj.put("title", list.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsonArray.put(mJsonObj);
            }
            LogUtil.e("showInfoFromJs",mJsonArray.toString());
            return mJsonArray.toString();
        }

        @JavascriptInterface
        public String showButtom() {
            JSONArray mJsonArray = new JSONArray();
            for (int i = 0; i < query.size(); i++) {
                JSONObject mJsonObj = new JSONObject();
                try {
                    mJsonObj.put("title", query.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mJsonArray.put(mJsonObj);
            }
            LogUtil.e("showInfoFromJs",mJsonArray.toString());
            return mJsonArray.toString();
        }

        @JavascriptInterface
        public void getTop(String name) {
            Intent intent=new Intent(mContext,SearchListActivity.class);
            // Prefixing "" turns a null name into the text "null" rather than a null extra.
            intent.putExtra("text",""+name);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh copy of the table replaces query, then the history page reloads, so a search
        // stored before leaving shows on return.
        query=new ArrayList<>();
        query.addAll(dao.query());
        histor.reload();
        // Resets the box to its idle state: empty text, placeholder layout shown, and cursor
        // hidden until focus.
        titleSearch.setText("");
        titleSearchLayout.setVisibility(View.VISIBLE);
        titleSearch.setCursorVisible(false);
    }
}
