/*
 * Shows the user's collection list in a RecyclerView and loads it page by page from the
 * COLLECTIONLIST API, with pull-to-refresh and load-more gestures. The shared page counter decides
 * how each reply is used: page 1 rebuilds the adapter with the returned items, and any later page
 * appends them. onStart and pull-to-refresh reset the counter to 1 before requesting, while
 * load-more increments it, so the counter must be set before the request body is built. Every
 * request carries the token read in initView.
 */
package tesco.rndchina.com.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.adapter.CollectionList_Adapter;
import tesco.rndchina.com.my.bean.CollectionBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

public class CollectionActivity extends BaseActivity {

    private Context mContext;
    @BindView(R.id.collection_list)
    RecyclerView collection_list;

    @BindView(R.id.collection_refresh)
    TwinklingRefreshLayout refresh;

    private String token;

    private int page;

    /**
     * Holds only the most recent page from the last reply, not the accumulated list; on a page-1
     * reply it becomes the adapter's list.
     */
    private List<CollectionBean.DataBean> data;

    private CollectionList_Adapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {

        setTitle("我的收藏");
        setLeftIamgeBack();
        initRecyclerView();
        mContext = this;

        showProgressDialog();

        token = Util.getToken(this);

        page = 1;

    }

    /**
     * Creates a fresh adapter on each call, so calling it again for a page-1 reply drops any
     * appended items and shows only data; when initView calls it, data has not been loaded yet.
     */
    private void initRecyclerView() {
        collection_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionList_Adapter();
        collection_list.setAdapter(adapter);
        adapter.setDataList(data);
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request req) {

        disMissDialog();

        // The progress dialog is dismissed for every reply, but only collection-list replies
        // update the list.
        if(req.getApi()== ApiType.COLLECTIONLIST){
            CollectionBean collectionBean = (CollectionBean) req.getData();
            data = collectionBean.getData();
            // Example: after two load-more gestures page is 3, so the third page's items are
            // appended; after a refresh page is 1 and the list is rebuilt from scratch.
            if(page!=1){
                adapter.addItems(data);
            }else{
                initRecyclerView();
            }
        }

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        ButterKnife.bind(this);

        initRefreshView();
        /**
         *    设置下拉刷新
         */
    }

    private void initRefreshView() {
        BezierLayout headerView = new BezierLayout(this);
        refresh.setHeaderView(headerView);
        // 140 is the maximum pull height for the header; the bottom overscroll effect is switched
        // off.
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Each gesture waits 2000 ms on the main thread before requesting; the refresh
                // indicator is closed as soon as the request is issued, not when the reply
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog();

                        page = 1;

                        RequestBody body = new FormBody.Builder()
                                .add("token", token)
                                .add("page", page + "")
                                .build();
                        execApi(ApiType.COLLECTIONLIST, body);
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

                        // Incremented before the body is built, so the request asks for the next
                        // page and onResponsed sees page greater than 1 and appends.
                        page++;

                        RequestBody body = new FormBody.Builder()
                                .add("token", token)
                                .add("page", page + "")
                                .build();
                        execApi(ApiType.COLLECTIONLIST, body);

                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Runs on every start and reloads from page 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reset here too, so returning to the screen shows the first page instead of appending to
        // the old list.
        page = 1;
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("page", page + "")
                .build();
        execApi(ApiType.COLLECTIONLIST, body);
    }
}
