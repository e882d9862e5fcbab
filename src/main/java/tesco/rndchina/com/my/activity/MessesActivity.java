/*
 * Shows the system message list in a RecyclerView with pull-to-refresh and load-more. Every
 * request posts token and page to MEAAES. onStart and refresh reset page to 1, and load-more
 * increments it. onResponsed then replaces the adapter data for page 1 or appends to it for later
 * pages, so the shared page field decides both which page is requested and how the reply is
 * merged.
 */
package tesco.rndchina.com.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.adapter.MessesAdapter;
import tesco.rndchina.com.my.bean.MessesBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

/**
 * 系统消息列表
 */

public class MessesActivity extends BaseActivity {

    @BindView(R.id.messes_view)
    RecyclerView messes;
    private MessesAdapter adapter;
    private Context mContext;
    private String token;
    @BindView(R.id.messes_refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Current page number. onStart and refresh set it to 1 before sending.
     */
    private int page;

    @Override
    public int getLayout() {
        return R.layout.activity_messes;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request request) {
        // The dialog is dismissed on every response, including ones for other APIs.
        disMissDialog();
        if (request.getApi() == ApiType.MEAAES){
            MessesBean bean = (MessesBean) request.getData();
            List<MessesBean.DataBean> data = bean.getData();
            // Set again only for page 1, so a load-more keeps the scroll position.
            if (page == 1) messes.setAdapter(adapter);
            if (page == 1){
                adapter.setDataList(data);
            }else{
                adapter.addItems(data);
            }
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("消息中心");
        token = Util.getToken(this);
        page = 1;
        mContext = this;
        adapter = new MessesAdapter();
        messes.setLayoutManager(new LinearLayoutManager(this));
        messes.setAdapter(adapter);
        initRefreshView();
    }

    private void initRefreshView() {
        BezierLayout headerView = new BezierLayout(this);
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Both listeners wait 2000 ms before sending. They close the header or footer
                // right after sending, without waiting for the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog();
                        page = 1;
                        RequestBody bady = new FormBody.Builder()
                                .add("token", token)
                                .add("page",page + "")
                                .build();
                        execApi(ApiType.MEAAES,bady);
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog();
                        // page is increased before the request, so after page 1 the next load asks
                        // for page 2.
                        page++;
                        RequestBody bady = new FormBody.Builder()
                                .add("token", token)
                                .add("page",page + "")
                                .build();
                        execApi(ApiType.MEAAES,bady);
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }
    /**
     * Runs every time the screen becomes visible and fetches page 1, which replaces the list.
     */
    @Override
    protected void onStart() {
        super.onStart();
        page = 1;
        RequestBody bady = new FormBody.Builder()
                .add("token", token)
                .add("page",page + "")
                .build();
        execApi(ApiType.MEAAES,bady);
    }
}
