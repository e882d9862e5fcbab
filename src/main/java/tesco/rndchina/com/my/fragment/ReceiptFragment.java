/*
 * Lists orders of type "2" in a RecyclerView wrapped by a pull-to-refresh layout, fetching pages
 * through execApi with ApiType.ORDERLIST. Setup in OnActCreate stores the token, creates the
 * adapter and installs the refresh listener. onStart and pull-down restart at page 1, while
 * pull-up moves to the next page. The page field is shared state: onResponsed checks it when a
 * reply arrives, replacing the list when it is 1 and appending otherwise, so each path updates
 * page before calling execApi.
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

public class ReceiptFragment extends BaseFragment {
    @BindView(R.id.myorder_full_recycle)
    RecyclerView fullRecycle;
    @BindView(R.id.myorder_full_refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Page number of the last request sent, read again by onResponsed to choose between replacing
     * and appending.
     */
    private int page;
    private MyOrderAdapter adapter;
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
        // Cached token; all three request builders in this fragment send this value.
        token = Util.getToken(mContext);
        page = 1;
        fullRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        initRefreshView();
        adapter = new MyOrderAdapter();
        fullRecycle.setAdapter(adapter);
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request req) {
        // Replies for any other ApiType are ignored here. The data is cast to MyOrderBean, the
        // class ApiType maps ORDERLIST to.
        if (req.getApi() == ApiType.ORDERLIST) {
            MyOrderBean bean = (MyOrderBean) req.getData();
            List<MyOrderBean.DataBean> data = bean.getData();
            // With page 1 the list is swapped for the new rows. With page 3, after two pull-ups,
            // the new rows go below the earlier ones.
            if (page == 1) {
                adapter.setDataList(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    private void initRefreshView() {
        BezierLayout headerView = new BezierLayout(getContext());
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
//      1待付款  2待收货
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        RequestBody params = new FormBody.Builder()
                                .add("token", token)
                                .add("page", page + "")
                                .add("type", "2")
                                .build();
                        execApi(ApiType.ORDERLIST, params);
                        // Called right after execApi returns, so the header collapses without
                        // waiting for onResponsed.
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //设置上拉刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances before the body is built, so "page" carries the next number and
                        // the reply is appended.
                        page++;
                        RequestBody params = new FormBody.Builder()
                                .add("token", token)
                                .add("page", page + "")
                                .add("type", "2")
                                .build();
                        execApi(ApiType.ORDERLIST, params);
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this fragment drops previously loaded pages and
        // shows page 1 again.
        page = 1;
        RequestBody params = new FormBody.Builder()
                .add("token", token)
                .add("page", page + "")
                .add("type", "2")
                .build();
        execApi(ApiType.ORDERLIST, params);
    }
}
