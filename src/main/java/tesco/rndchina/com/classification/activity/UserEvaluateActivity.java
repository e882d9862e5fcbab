/*
 * Lists a product's reviews page by page from the EVALUATELIST API. OnActCreate reads the "id" and
 * "number" extras, sets page to 1 and installs the adapter; initView sends the request for the
 * current page and sets up the pull layout. Pull-to-refresh resets page to 1 and load-more
 * increments it, each sending its request after a 2000 ms delay. onResponsed reads page to decide
 * whether the returned list replaces the adapter's rows or is appended, so page must describe the
 * request whose answer arrives.
 */
package tesco.rndchina.com.classification.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import tesco.rndchina.com.classification.adapter.User_evaluate_Adapter;
import tesco.rndchina.com.classification.bean.UserEvaLuateList;
import tesco.rndchina.com.classification.bean.UserEvaluate;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;

public class UserEvaluateActivity extends BaseActivity {
    @BindView(R.id.user_evaluate_number)
    TextView evaluateNumber;
    @BindView(R.id.user_evaluate_listview)
    RecyclerView evaluateViiew;
    @BindView(R.id.user_evaluate_refresh)
    TwinklingRefreshLayout refresh;
    private User_evaluate_Adapter adapter;

    /**
     * 1-based page number sent as the "page" form field; onResponsed compares it with 1 to choose
     * replace or append.
     */
    private int page;
    private String id;
    /**
     * Holds only the most recent page's items; every response overwrites it.
     */
    private List<UserEvaluate> userList;

    @Override
    public int getLayout() {
        return R.layout.activity_user_evaluate;
    }

    @Override
    public void initView() {
        // Form values are strings, so id and page are concatenated onto "", e.g. page 1 becomes
        // "1".
        RequestBody requestBody = new FormBody.Builder()
                .add("goodsid", "" + id)
                .add("page", "" + page)
                .build();
        execApi(ApiType.EVALUATELIST, requestBody);
        initRefreshView();
    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request req) {
        // Closes the progress dialog that the refresh and load-more runnables open before
        // requesting.
        disMissDialog();
        if (req.getApi() == ApiType.EVALUATELIST) {
            UserEvaLuateList evaluates = (UserEvaLuateList) req.getData();
            userList = evaluates.getData();
            // Page 1 (first load or refresh) replaces the rows; e.g. after two load-mores page is
            // 3 and the 3rd page is appended.
            if (page == 1) {
                adapter.setDataList(userList);
            } else {
                adapter.addItems(userList);
            }
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setLeftIamgeBack();
        setTitle("评价列表");
        page = 1;
        id = getIntent().getStringExtra("id");
        // The "number" extra is shown in parentheses, e.g. "12" becomes "(12)".
        evaluateNumber.setText("(" + getIntent().getStringExtra("number") + ")");
        evaluateViiew.setLayoutManager(new LinearLayoutManager(this));
        adapter = new User_evaluate_Adapter();
        evaluateViiew.setAdapter(adapter);
    }

    private void initRefreshView() {
        BezierLayout headerView = new BezierLayout(this);
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        // Bottom over-scroll is turned off.
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The Handler is created on the calling thread, so the runnable later runs on that
                // thread after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog();
                        page = 1;
                        RequestBody requestBody = new FormBody.Builder()
                                .add("goodsid", "" + id)
                                .add("page", "" + page)
                                .build();
                        execApi(ApiType.EVALUATELIST, requestBody);
                        // Stops the header right after sending, before the reply; the progress
                        // dialog stays until onResponsed closes it.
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
                        // Incremented before the request, e.g. 1 becomes 2, so onResponsed sees 2
                        // and appends.
                        page++;
                        RequestBody requestBody = new FormBody.Builder()
                                .add("goodsid", "" + id)
                                .add("page", "" + page)
                                .build();
                        execApi(ApiType.EVALUATELIST, requestBody);
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }
}
