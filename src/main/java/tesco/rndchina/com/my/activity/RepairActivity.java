/*
 * Shows a paged list from ApiType.REPAIRLIST in a RecyclerView with pull-to-refresh and load-more.
 * Every request posts the token and the current page. onStart and pull-to-refresh reset page to 1,
 * and load-more increments it. onResponsed replaces the adapter's list when page is 1 and appends
 * otherwise, so what happens to the list depends on page at the moment the reply arrives.
 */
package tesco.rndchina.com.my.activity;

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
import tesco.rndchina.com.my.adapter.RepairAdapter;
import tesco.rndchina.com.my.bean.Repair;
import tesco.rndchina.com.my.bean.RepairBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

/**
 * 退换 返修
 */
public class RepairActivity extends BaseActivity {
    @BindView(R.id.repair_recyView)
    RecyclerView recyView;
    @BindView(R.id.repair_refresh)
    TwinklingRefreshLayout refresh;
    private RepairAdapter adapter;
    /**
     * 1-based page index sent with every request; the response handler reads it to choose between
     * replacing and appending.
     */
    private int page;
    /**
     * Read once in OnActCreate; onStart and both refresh callbacks send it with each request.
     */
    private String token;

    @Override
    public int getLayout() {
        return R.layout.activity_repair;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request req) {
        disMissDialog();
        if (req.getApi() == ApiType.REPAIRLIST) {
            RepairBean repairBean = (RepairBean) req.getData();
            List<Repair> data = repairBean.getData();
            // For example, after onStart (page 1) and two load-mores, page is 3 and each reply
            // appends; a pull-to-refresh sets page back to 1, and the next reply replaces the
            // list.
            if (page == 1) {
                adapter.setDataList(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("退换返修");
        recyView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RepairAdapter();
        recyView.setAdapter(adapter);
        page = 1;
        token = Util.getToken(this);
        initRefreshView();
    }

    private void initRefreshView() {
        BezierLayout headerView = new BezierLayout(this);
        refresh.setHeaderView(headerView);
        // 140 is the maximum header height passed to the layout, and the bottom over-scroll effect
        // is turned off.
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Each request runs 2000 ms after the gesture, and the refresh animation is
                // finished right after execApi, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog();
                        page = 1;
                        RequestBody body = new FormBody.Builder()
                                .add("token", token).add("page", "" + page)
                                .build();
                        execApi(ApiType.REPAIRLIST, body);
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
                        // Incremented before the request so that it names the page being fetched.
                        page++;
                        RequestBody body = new FormBody.Builder()
                                .add("token", token).add("page", "" + page)
                                .build();
                        execApi(ApiType.REPAIRLIST, body);
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Reloads from page 1 each time the activity starts, including on return from another
     * screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Resetting page here means the first reply after each start replaces the adapter's list
        // rather than appending to it.
        page = 1;
        RequestBody body = new FormBody.Builder()
                .add("token", token).add("page", "" + page)
                .build();
        execApi(ApiType.REPAIRLIST, body);
    }
}
