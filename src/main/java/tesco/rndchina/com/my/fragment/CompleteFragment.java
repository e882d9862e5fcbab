/*
 * Shows a paged order list by sending ORDERLIST requests through execApi with the stored token, a
 * page number and type "3". onStart reloads page 1. Pull-to-refresh resets to page 1 and pull-up
 * moves to the next page, and both send their request after a 2-second delay. onResponsed reads
 * the shared page field to decide whether a result replaces the adapter's list or is appended to
 * it. The fragment registers with EventBus in OnActCreate and unregisters in onDestroy, and in
 * between it removes one row for each Messes_INT event by that event's position.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tesco.rndchina.com.BaseFragment;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.adapter.MyOrderAdapter;
import tesco.rndchina.com.my.bean.Messes_INT;
import tesco.rndchina.com.my.bean.MyOrderBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

public class CompleteFragment extends BaseFragment {

    @BindView(R.id.myorder_full_recycle) RecyclerView fullRecycle;
    @BindView(R.id.myorder_full_refresh) TwinklingRefreshLayout refresh;
    private MyOrderAdapter adapter;
    /**
     * Shared by the three request builders and by onResponsed. Each request sets it before calling
     * execApi, and a response is then read against the value it holds when it arrives. For
     * example, after two load-mores it is 3, so the results are appended.
     */
    private int page;
    /**
     * Assigned only in OnActCreate. A token stored later is not seen until that method runs again.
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
        // Paired with the unregister in onDestroy. Events posted before this line are not
        // delivered to onMessesB.
        EventBus.getDefault().register(this);
        token=Util.getToken(mContext);
        page=1;
        fullRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // onResponsed and onMessesB both use the adapter without a null check, so it must be
        // created here before any response or event arrives.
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
            // Page 1 comes from onStart or a refresh, so the list is replaced. A higher page adds
            // its items after the ones already shown, for example page 2 follows page 1's rows.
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
        // Limits how far the Bezier header can be pulled down.
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The request goes out 2000 ms after the gesture. finishRefreshing is called right
                // after execApi, not when the response comes back.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        RequestBody requestBody=new FormBody.Builder()
                                .add("token",token)
                                .add("page",page+"")
                                .add("type","3")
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
                        // The page is raised before the body is built, so the first load-more
                        // after a fresh load asks for page 2.
                        page=page+1;
                        RequestBody requestBody=new FormBody.Builder()
                                .add("token",token)
                                .add("page",page+"")
                                .add("type","3")
                                .build();
                        execApi(ApiType.ORDERLIST,requestBody);
                        refreshLayout.finishLoadmore();
                    }
                },2000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the list change and the notification happen on the UI thread.
     * The row is removed from the list first and then notifyItemRemoved is called with the same
     * position, so the adapter's view matches its data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessesB(Messes_INT Messes) {
        adapter.getDataList().remove(Messes.getPosition());
        adapter.notifyItemRemoved(Messes.getPosition());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sent on every start, from page 1, so the list is reloaded rather than appended to.
        page=1;
        RequestBody requestBody=new FormBody.Builder().add("token",token)
                .add("page",page+"")
                .add("type","3")
                .build();
        execApi(ApiType.ORDERLIST,requestBody);
    }
}
