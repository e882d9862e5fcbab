/*
 * Runs a product search and shows the results as a paged list, with tabs that change the sort
 * order and a popup of further sort choices. OnActCreate reads the category ids and query text
 * from the intent, sends the first SEARCHLIST request, and wires up pull-to-refresh and the popup.
 * Every request goes through execApi with a FormBody held in body, and onResponsed fills the
 * adapter. The fields page, sortid, text, ID and id are shared by every request path, so each path
 * sets them before building the body. Refresh and load-more then resend whatever sort order was
 * chosen last.
 */
package tesco.rndchina.com.home.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.home.adapter.SearchAdapter;
import tesco.rndchina.com.my.bean.SearchBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.PopupWindowUtils;
import tesco.rndchina.com.util.Util;

/**
 * File: SearchListActivity.java
 * Description:搜索列表页
 */

public class SearchListActivity extends BaseActivity {
    /**
     * These views are filled in by SearchListActivity_ViewBinding, each from the id in its
     * annotation, before OnActCreate uses them.
     */
    @BindView(R.id.title_layout_back)
    ImageView back;
    @BindView(R.id.title_search)
    EditText search;
    @BindView(R.id.title_search_layout)
    RelativeLayout search_layout;
    @BindView(R.id.title_right_text)
    TextView search_text;
    @BindView(R.id.search_list_zonghe)
    RelativeLayout searchListZonghe;
    @BindView(R.id.search_list_count)
    RelativeLayout count;
    @BindView(R.id.search_list_price)
    RelativeLayout price;
    @BindView(R.id.search_list_view)
    RecyclerView searchListView;
    @BindView(R.id.search_list_refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.search_list_count_text)
    TextView count_text;
    @BindView(R.id.search_list_price_text)
    TextView price_text;
    @BindView(R.id.search_list_zonghe_img)
    ImageView img;
    @BindView(R.id.search_list_zonghe_text)
    TextView zonghe;
    @BindView(R.id.search_list_null)
    TextView list_null;
    /**
     * Created in initPop at the end of OnActCreate. It is opened and closed by the
     * search_list_zonghe tab and closed by each of its three entries.
     */
    private PopupWindow popupWindow;
    private SearchAdapter adapter;
    /**
     * The page last requested. onResponsed reads this same field to decide whether to replace or
     * append, so it must be set before execApi is called.
     */
    private int page;
    /**
     * Rebuilt before every execApi call, so it always holds the most recent request.
     */
    private RequestBody body;
    /**
     * Direction flags for the count and price tabs. Each tap flips the flag and picks one of two
     * sortid values.
     */
    private boolean countF=false;//数量
    private boolean priceF=false;//价格
    /**
     * True while the popup is open. It decides whether the next tap on the tab opens the popup or
     * closes it.
     */
    private boolean zongF=false;//综合
    /**
     * Category ids from the intent extras "ID" and "id", sent as typeoneid and typetwoid. They
     * stay "" when the extras are empty.
     */
    private String ID="";
    private String id="";
    private String text="";
    /**
     * The sortid sent last, or "" when none is chosen. Refresh and load-more resend it unchanged.
     */
    private String sortid="";
    @Override
    public int getLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    public void initView() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void OnViewClick(View view) {
        // The drawables are loaded again on each click. setCompoundDrawables draws with a
        // drawable's current bounds, so setBounds must come first or nothing shows; all three use
        // drawableTop's minimum size.
        Drawable drawableTop=getResources().getDrawable(R.mipmap.search_top_ioc);
        Drawable drawableButtom=getResources().getDrawable(R.mipmap.search_buttom_ioc);
        Drawable drawableMore=getResources().getDrawable(R.mipmap.search_more_ioc);
        drawableTop.setBounds(0,0,drawableTop.getMinimumWidth(),drawableTop.getMinimumHeight());
        drawableButtom.setBounds(0,0,drawableTop.getMinimumWidth(),drawableTop.getMinimumHeight());
        drawableMore.setBounds(0,0,drawableTop.getMinimumWidth(),drawableTop.getMinimumHeight());
        switch (view.getId()){
            case R.id.title_layout_back:
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                finish();
                break;
            // Searches for the typed text from page 1 without a sortid field. The sortid field is
            // left as it is, so a later refresh or load-more still sends the old sort.
            case R.id.title_right_text:
                page=1;
                if (!Util.isEmpty(search.getText().toString().trim())){
                    text=search.getText().toString().trim();
                }else {
                    text="";
                }
                //关闭软键盘
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(search.getWindowToken(), 0);
                //请求
                showProgressDialog();
                body = new FormBody.Builder()
                        .add("typeoneid",ID)
                        .add("typetwoid",id)
                        .add("q",text)
                        .add("page",""+page)
                        .build();
                execApi(ApiType.SEARCHLIST,body);
                break;
            case R.id.search_list_zonghe:
                //价格重置
                zonghe.setTextColor(Color.RED);
                count_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                price_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                //价格图标
                count_text.setCompoundDrawables(null,null,drawableMore,null);
                price_text.setCompoundDrawables(null,null,drawableMore,null);
                //图标旋转设置
                img.setPivotX(img.getWidth()/2);
                img.setPivotY(img.getHeight()/2);
                // Closes the popup and turns the arrow back if it was open; otherwise drops the
                // popup below the tab and turns the arrow.
                if (zongF){
                    popupWindow.dismiss();
                    img.setRotation(0);
                    zongF=false;
                }else {
                    popupWindow.showAsDropDown(searchListZonghe,0,0);
                    img.setRotation(180);
                    zongF=true;
                }
                break;
            // Sorts by count from page 1. It also resets the price tab and the popup tab's label
            // and colour, but leaves priceF unchanged.
            case R.id.search_list_count:
                page=1;
                int c;
                count_text.setCompoundDrawablePadding(15);
                count_text.setTextColor(Color.RED);
                price_text.setCompoundDrawables(null,null,drawableMore,null);
                price_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                zonghe.setText("综合");
                zonghe.setTextColor(getResources().getColor(R.color.commodity_details_name));
                // Example: with countF false, the first tap sends sortid "4" with the top icon and
                // sets countF to true. The next tap sends "3" with the bottom icon and sets it
                // back to false.
                if (countF){
                    c=3;
                    countF=false;
                    count_text.setCompoundDrawables(null,null,drawableButtom,null);
                }else {
                    c=4;
                    countF=true;
                    count_text.setCompoundDrawables(null,null,drawableTop,null);
                }
                showProgressDialog();
                body = new FormBody.Builder()
                        .add("typeoneid",ID)
                        .add("typetwoid",id)
                        .add("q",text)
                        .add("page",""+page)
                        .add("sortid",sortid=""+c)
                        .build();
                execApi(ApiType.SEARCHLIST,body);
                break;
            // Mirrors the count tab using sortid 6 and 5.
            case R.id.search_list_price:
                page=1;
                //综合重置
                zonghe.setText("综合");
                zonghe.setTextColor(getResources().getColor(R.color.commodity_details_name));
                int p;
                price_text.setCompoundDrawablePadding(15);
                count_text.setCompoundDrawables(null,null,drawableMore,null);
                price_text.setTextColor(Color.RED);
                count_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                // Example: with priceF false, the first tap sends "6" with the top icon, and the
                // second tap sends "5" with the bottom icon.
                if (priceF){
                    p=5;
                    priceF=false;
                    price_text.setCompoundDrawables(null,null,drawableButtom,null);
                }else {
                    p=6;
                    priceF=true;
                    price_text.setCompoundDrawables(null,null,drawableTop,null);
                }
                showProgressDialog();
                body = new FormBody.Builder()
                        .add("typeoneid",ID)
                        .add("typetwoid",id)
                        .add("q",text)
                        .add("page",""+page)
                        .add("sortid",sortid=""+p)
                        .build();
                execApi(ApiType.SEARCHLIST,body);
                break;
            // First popup entry. It clears sortid to "", so this request and any later refresh or
            // load-more send no sort order (this request omits the field, and the later ones send
            // it empty).
            case R.id.comprehensive:
                page=1;
                price_text.setCompoundDrawablePadding(15);
                //重置文字颜色
                count_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                price_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                //重置图标
                count_text.setCompoundDrawables(null,null,drawableMore,null);
                price_text.setCompoundDrawables(null,null,drawableMore,null);
                zonghe.setText("综合");
                zonghe.setTextColor(Color.RED);
                sortid="";
                body = new FormBody.Builder()
                        .add("typeoneid",ID)
                        .add("typetwoid",id)
                        .add("q",text)
                        .add("page",""+page)
                        .build();
                execApi(ApiType.SEARCHLIST,body);
                // Closes the popup and resets the arrow and zongF.
                popupWindow.dismiss();
                img.setRotation(0);
                zongF=false;
                showProgressDialog();
                break;
            // Second popup entry. It labels the tab 新品 and stores sortid "1" for this request and
            // the ones after it.
            case R.id.news:
                page=1;
                //重置文字颜色
                count_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                price_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                //重置图标
                count_text.setCompoundDrawablePadding(15);
                price_text.setCompoundDrawablePadding(15);
                count_text.setCompoundDrawables(null,null,drawableMore,null);
                price_text.setCompoundDrawables(null,null,drawableMore,null);
                zonghe.setText("新品");
                zonghe.setTextColor(Color.RED);
                body = new FormBody.Builder()
                        .add("typeoneid",ID)
                        .add("typetwoid",id)
                        .add("q",text)
                        .add("sortid",sortid="1")
                        .add("page",""+page)
                        .build();
                execApi(ApiType.SEARCHLIST,body);
                popupWindow.dismiss();
                img.setRotation(0);
                zongF=false;
                showProgressDialog();
                break;
            // Third popup entry. It labels the tab 评论 and stores sortid "2".
            case R.id.godds:
                page=1;
                //重置文字颜色
                count_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                price_text.setTextColor(getResources().getColor(R.color.commodity_details_name));
                //重置图标
                count_text.setCompoundDrawablePadding(15);
                price_text.setCompoundDrawablePadding(15);
                count_text.setCompoundDrawables(null,null,drawableMore,null);
                price_text.setCompoundDrawables(null,null,drawableMore,null);
                zonghe.setText("评论");
                zonghe.setTextColor(Color.RED);
                body = new FormBody.Builder()
                        .add("typeoneid",ID)
                        .add("typetwoid",id)
                        .add("q",text)
                        .add("sortid",sortid="2")
                        .add("page",""+page)
                        .build();
                execApi(ApiType.SEARCHLIST,body);
                popupWindow.dismiss();
                img.setRotation(0);
                zongF=false;
                showProgressDialog();
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        // The progress dialog is closed for every response, whatever its api.
        disMissDialog();
        if (request.getApi()==ApiType.SEARCHLIST){
            SearchBean searchBean= (SearchBean) request.getData();
            //第一页会替换列表，所以只看新数据
            if (searchBean.getData().size()==0&&(page==1||adapter.getDataList().size()==0)){
                list_null.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
            }else {
                list_null.setVisibility(View.GONE);
                searchListView.setVisibility(View.VISIBLE);
            }
            // Page 1 replaces the adapter's items, and any later page appends to them.
            if (page==1){
                adapter.setDataList(searchBean.getData());
            }else {
                adapter.addItems(searchBean.getData());
            }
        }

    }

    @Override
    public void OnActCreate(Bundle bundle) {
        // The order matters here: the adapter is attached and the extras are read before the first
        // request, because onResponsed writes into the adapter and the request body uses the
        // fields.
        back.setVisibility(View.VISIBLE);
        search_text.setVisibility(View.VISIBLE);
        search_text.setText("搜索");
        //设置点击事件
        setViewClick(R.id.title_layout_back);
        setViewClick(R.id.search_list_zonghe);
        setViewClick(R.id.title_right_text);
        setViewClick(R.id.search_list_count);
        setViewClick(R.id.search_list_price);
        search_layout.setVisibility(View.GONE);
        //加载列表数据
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new SearchAdapter();
        searchListView.setAdapter(adapter);
        page=1;
        //前置页面传过来的数据
        if (!Util.isEmpty(getIntent().getStringExtra("ID"))){
            ID=getIntent().getStringExtra("ID");
        }
        if (!Util.isEmpty(getIntent().getStringExtra("text"))){
            text=getIntent().getStringExtra("text");
        }
        if (!Util.isEmpty(getIntent().getStringExtra("id"))){
            id=getIntent().getStringExtra("id");
        }
        // Shows the incoming query in the box. Refresh and load-more read the query back from the
        // box.
        search.setText(text);
        //请求
        body = new FormBody.Builder()
                .add("typeoneid",ID)
                .add("typetwoid",id)
                .add("q",text)
                .add("page",""+page)
                .build();
        // The first request has no sortid, which matches sortid starting as "".
        execApi(ApiType.SEARCHLIST,body);
        //初始化刷新View
        initRefreshView();
        //初始化popupWindow
        initPop();

    }

    /**
     * 初始化刷新
     */
    private void initRefreshView() {
        // Sets a Bezier header no taller than 140 and hides overscroll at the bottom.
        BezierLayout headerView = new BezierLayout(this);
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 2000 ms on a new Handler, then reloads page 1 using the text currently in
                // the box, so unsubmitted edits are included.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list_null.setVisibility(View.GONE);
                        showProgressDialog();
                        text=search.getText().toString().trim();
                        if (Util.isEmpty(text)){
                            text="";
                        }
                        // Refresh always restarts at page 1, in the chosen sort order.
                        page=1;
                        body = new FormBody.Builder()
                                .add("typeoneid",ID)
                                .add("typetwoid",id)
                                .add("q",text)
                                .add("page",""+page)
                                .add("sortid",sortid)
                                .build();
                        execApi(ApiType.SEARCHLIST,body);
                        // The refresh animation is finished as soon as the request is sent, not
                        // when its response arrives.
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list_null.setVisibility(View.GONE);
                        //加载更多数据
                        showProgressDialog();
                        text=search.getText().toString().trim();
                        if (Util.isEmpty(text)){
                            text="";
                        }
                        // Example: after page 1 has loaded, load-more sends page 2, and
                        // onResponsed appends that page because page is no longer 1.
                        page++;
                        body = new FormBody.Builder()
                                .add("typeoneid",ID)
                                .add("typetwoid",id)
                                .add("q",text)
                                .add("page",""+page)
                                .add("sortid",sortid)
                                .build();
                        execApi(ApiType.SEARCHLIST,body);
                        // The load-more indicator is also finished before the response is handled.
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });

    }

    /**
     * 初始化pop
     */
    private void initPop() {
        // Inflates the popup's three entries (comprehensive, news, godds). Their ids are the last
        // three cases handled in OnViewClick.
        View view= LayoutInflater.from(this).inflate(R.layout.pop_comprehensive,null);
        TextView comprehensive= (TextView) view.findViewById(R.id.comprehensive);
        TextView news= (TextView) view.findViewById(R.id.news);
        TextView godds= (TextView) view.findViewById(R.id.godds);

        // The window is anchored to searchListZonghe and kept in popupWindow for the tab's open
        // and close toggle.
        popupWindow= PopupWindowUtils.showPopupWindow(searchListZonghe,view,false);

        // The activity itself is the click listener for each entry.
        comprehensive.setOnClickListener(this);
        news.setOnClickListener(this);
        godds.setOnClickListener(this);
    }
}
