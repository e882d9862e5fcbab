/*
 * Lists orders page by page, using the same layout, adapter and ORDERLIST request as
 * CompleteFragment but sending the type field empty. onStart and pull-to-refresh ask for page 1,
 * and pull-up asks for the next page. The refresh and load-more requests go out after a 2-second
 * delay. In onResponsed, the shared page field decides whether a result replaces the adapter's
 * list or is appended. This fragment does not subscribe to events, so rows change only through
 * those two adapter calls.
 */
package tesco.rndchina.com.my.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseFragment;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.adapter.MyOrderAdapter;
import tesco.rndchina.com.my.bean.MyOrderBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

/**
 * 全部订单
 */

public class FullorderFragment extends BaseFragment {

    @BindView(R.id.myorder_full_recycle) RecyclerView fullRecycle;
    @BindView(R.id.myorder_full_refresh) TwinklingRefreshLayout refresh;
    private MyOrderAdapter adapter;
    /**
     * Every request sets this before calling execApi, because onResponsed reads it when the
     * response arrives to choose between replacing the list and appending to it.
     */
    private int page;
    /**
     * Read once in OnActCreate and reused by every request built afterwards.
     */
    private String token;
    @Override
    public int getLayout() {

        return R.layout.fragment_full;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        token=Util.getToken(mContext);
        page=1;
        fullRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here, and onResponsed uses it without a null check.
        adapter=new MyOrderAdapter();
        fullRecycle.setAdapter(adapter);
        initRefreshView();
    }


    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request req) {
        if(req.getApi()== ApiType.ORDERLIST) {
            MyOrderBean bean = (MyOrderBean) req.getData();
            List<MyOrderBean.DataBean> data= bean.getData();
            // A page 1 result replaces the rows. For example, a page 3 result is appended after
            // the rows from pages 1 and 2.
            if(page==1){
                adapter.setDataList(data);
            }else {
                adapter.addItems(data);
            }
        }
    }

    private void initRefreshView(){
        BezierLayout headerView = new BezierLayout(getContext());
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 2000 ms, then sends page 1. The spinner is closed right after execApi, not
                // when the response comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        RequestBody requestBody=new FormBody.Builder()
                                .add("token",token)
                                .add("page",page+"")
                                .add("type","")
                                .build();
                        execApi(ApiType.ORDERLIST,requestBody);
                        refreshLayout.finishRefreshing();

                    }
                },2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the body is built, so a load-more right after
                        // a reload asks for page 2.
                        page=page+1;
                        RequestBody requestBody=new FormBody.Builder()
                                .add("token",token)
                                .add("page",page+"")
                                .add("type","")
                                .build();
                        execApi(ApiType.ORDERLIST,requestBody);
                        refreshLayout.finishLoadmore();
                    }
                },2000);
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and goes back to page 1, so returning to the screen reloads the list.
        page=1;
        RequestBody requestBody=new FormBody.Builder().add("token",token)
                .add("page",page+"")
                .add("type","")
                .build();
        execApi(ApiType.ORDERLIST,requestBody);
    }

}
