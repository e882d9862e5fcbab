/*
 * Shows a two-level category list beside a product list and keeps the two in step through network
 * calls. initView first requests the categories. When they arrive, onResponsed picks a group, from
 * the "quest" argument or else group 0, and requests that group's products, whose response fills
 * the details adapter. Group and child clicks, pull-to-refresh and load-more all resend the
 * product request built from the shared groudID, childID and page fields. page also picks the
 * mode: a response while page is 1 replaces the product list, and any other page appends to it.
 */
package tesco.rndchina.com.classification.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseFragment;
import tesco.rndchina.com.R;
import tesco.rndchina.com.classification.adapter.ClassificationDetails_Adapter;
import tesco.rndchina.com.classification.adapter.ClassificationList_Adapter;
import tesco.rndchina.com.classification.bean.ClassificationDetailsBean;
import tesco.rndchina.com.classification.bean.ClassificationListBean;
import tesco.rndchina.com.classification.bean.ClassificationList_ItemBean;
import tesco.rndchina.com.home.activity.SearchActivity;
import tesco.rndchina.com.my.activity.MessesActivity;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.LogUtil;
import tesco.rndchina.com.util.Util;

/**
 * 分类的类
 */

public class ClassificationFragment extends BaseFragment {
    /**
     * These view fields are filled by ButterKnife.bind in OnActCreate, so any code that reads them
     * must run after that call.
     */
    @BindView(R.id.classification_list)
    ExpandableListView classificationList;
    @BindView(R.id.classification_list_details)
    RecyclerView classificationListDetails;
    @BindView(R.id.classification_refresh)
    TwinklingRefreshLayout classificationRefresh;

    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    /**
     * Shown when the first page of products comes back null or empty, and hidden once a non-empty
     * first page arrives.
     */
    @BindView(R.id.classification_list_text)
    TextView NoText;
    private ClassificationDetails_Adapter details_adapter;
    private ClassificationList_Adapter list_adapter;
    /**
     * The same list instance is passed to list_adapter, so onResponsed changes it in place with
     * clear and addAll and then notifies the adapter; assigning a new list here would detach it
     * from the adapter.
     */
    private List<ClassificationList_ItemBean> classification_List_item;
    /**
     * groudID and childID hold the selected first- and second-level type ids. Every product
     * request reads them, and an empty childID is sent as an empty typetwoid.
     */
    private String groudID = "";
    private String childID = "";
    /**
     * The current product page, reset to 1 by each new selection or refresh and raised by
     * load-more; onResponsed checks it to choose between replacing and appending.
     */
    private int page = 1;


    @Override
    public int getLayout() {
        return R.layout.fragment_classification;
    }


    @Override
    public void initView() {
        // The dialog opened here is dismissed at the top of onResponsed when the category response
        // arrives.
        showProgressDialog();
        initExpanView();
        initDetailsData();
        initRefreshView();

    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, mView);
        setViewClick(R.id.title_search_layout);
        titleRightImage.setVisibility(View.VISIBLE);
        setViewClick(R.id.title_right_image);
    }

    private void initExpanView() {

        // The category request carries no form fields.
        RequestBody body = new FormBody.Builder()
                .build();
        execApi(ApiType.CLASSIFICATION, body);
        // The list and its adapter are created right after execApi is called, and onResponsed
        // needs both to exist when the category response arrives.
        classification_List_item = new ArrayList<>();
        list_adapter = new ClassificationList_Adapter(classification_List_item, getActivity());
        classificationList.setAdapter(list_adapter);
        // The adapter index starts at 0; child clicks move it and group clicks reset it to 0.
        list_adapter.setIndex(0);
        classificationList.setGroupIndicator(null);  //设置属性
        //设置二级条目的点击事件
        classificationList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                showProgressDialog();
                // Collapsing and then re-expanding the same group fires onGroupExpand again, which
                // collapses every other group.
                list_adapter.setIndex(childPosition);
                classificationList.collapseGroup(groupPosition);
                classificationList.expandGroup(groupPosition);
                groudID = classification_List_item.get(groupPosition).getTypeid();
                childID = classification_List_item.get(groupPosition).getChild().get(childPosition).getTypeid();
                // A new child starts a fresh listing, so page goes back to 1 and the response
                // replaces the list instead of appending to it.
                page = 1;
                RequestBody body = new FormBody.Builder()
                        .add("page", "" + page)
                        .add("typeoneid", groudID)
                        .add("typetwoid", childID)
                        .build();
                execApi(ApiType.ClASSIFICATIONDETAILS, body);

                // Returning true marks the child click as handled by this listener.
                return true;
            }
        });

        classificationList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //手风琴的算法
                int count = classificationList.getExpandableListAdapter().getGroupCount();
                // Collapsing every group except the one just expanded leaves at most one group
                // open; for example, with groups 0 to 3 and group 2 expanded, groups 0, 1 and 3
                // are collapsed.
                for (int j = 0; j < count; j++) {
                    if (j != groupPosition) {
                        classificationList.collapseGroup(j);
                    }
                }
            }
        });
        //设置一级的点击事件
        classificationList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                LogUtil.e("onGroupClick", i + "");
                showProgressDialog();
                page = 1;
                groudID = classification_List_item.get(i).getTypeid();
                // Resets the adapter index to 0, the same position whose type id is read as
                // childID just below.
                list_adapter.setIndex(0);
                try {
                    // If the group's child list is null or empty, the caught exception leaves
                    // childID empty, and the request is sent with an empty typetwoid.
                    childID = classification_List_item.get(i).getChild().get(0).getTypeid();
                } catch (NullPointerException | IndexOutOfBoundsException e) {
                    childID = "";
                }

                RequestBody body = new FormBody.Builder()
                        .add("token", Util.getToken(mContext))
                        .add("page", "" + page)
                        .add("typeoneid", groudID)
                        .add("typetwoid", childID)
                        .build();
                execApi(ApiType.ClASSIFICATIONDETAILS, body);
                // Returning false lets ExpandableListView go on with its own expand or collapse of
                // the group, and an expand in turn triggers the accordion listener.
                return false;
            }
        });
    }

    private void initDetailsData() {
        page = 1;
        classificationListDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        details_adapter = new ClassificationDetails_Adapter();
        classificationListDetails.setAdapter(details_adapter);

    }

    /**
     * Pull-down reloads page 1 and pull-up loads the next page for the current groudID and
     * childID, each after a 2000 ms delay; the bottom overscroll effect is turned off.
     */
    private void initRefreshView() {
        BezierLayout headerView = new BezierLayout(getActivity());
        classificationRefresh.setHeaderView(headerView);
        classificationRefresh.setMaxHeadHeight(140);
        classificationRefresh.setOverScrollBottomShow(false);
        classificationRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before the body is built, so the response lands in the replace
                        // branch of onResponsed.
                        page = 1;
                        RequestBody body = new FormBody.Builder()
                                .add("page", "" + page)
                                .add("typeoneid", groudID)
                                .add("typetwoid", childID)
                                .build();
                        execApi(ApiType.ClASSIFICATIONDETAILS, body);
                        // The indicator is finished right after execApi is called, not when the
                        // response arrives.
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before sending: after two load-mores from a fresh listing,
                        // page is 3 and the request asks for page 3, and a later group or child
                        // click resets it to 1.
                        page++;
                        RequestBody body = new FormBody.Builder()
                                .add("page", "" + page)
                                .add("typeoneid", groudID)
                                .add("typetwoid", childID)
                                .build();
                        execApi(ApiType.ClASSIFICATIONDETAILS, body);
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        // One Intent is made per click and given its target class in the matching case; ids not
        // listed here do nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_search_layout:
                if (intent == null) intent = new Intent();
                intent.setClass(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.title_right_image:
                if (intent == null) intent = new Intent();
                // The messages screen opens only when Util.needsLogin returns false.
                if (!Util.needsLogin(mContext)) {
                    intent.setClass(getContext(), MessesActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {
        disMissDialog();

        if (req.getApi() == ApiType.CLASSIFICATION) {
            // The cast assumes that a CLASSIFICATION response carries a ClassificationListBean.
            ClassificationListBean classificationListBean = (ClassificationListBean) req.getData();
            ClassificationListBean.ListBean data = classificationListBean.getData();
            // Clearing first means a repeated category response replaces the groups instead of
            // duplicating them.
            classification_List_item.clear();
            classification_List_item.addAll(data.getCategoryList());
            list_adapter.notifyDataSetChanged();
            RequestBody body = null;
            // If there are no arguments, no "quest" string or no category of that name, the
            // resulting NullPointerException falls through to the catch, and group 0 becomes the
            // default. When several categories match quest, each one is expanded in turn. The last
            // match stays open and supplies the request body.
            Bundle arguments = getArguments();
            try {
                String quest = arguments.getString("quest");
                for (int i = 0; i < data.getCategoryList().size(); i++) {
                    if (quest.equals(data.getCategoryList().get(i).getType_name())) {
                        classificationList.expandGroup(i);
                        groudID = classification_List_item.get(i).getTypeid();
                        try {
                            childID = classification_List_item.get(i).getChild().get(0).getTypeid();
                        } catch (NullPointerException | IndexOutOfBoundsException e) {
                            childID = "";
                        }
                        body = new FormBody.Builder()
                                .add("page", "" + page)
                                .add("token", Util.getToken(mContext))
                                .add("typeoneid", groudID)
                                .add("typetwoid", childID)
                                .build();
                    }
                }
                if (body == null) throw new NullPointerException();
            } catch (NullPointerException e) {
                classificationList.expandGroup(0);
                // This fallback reads get(0) directly, so it needs at least one category in the
                // list.
                groudID = classification_List_item.get(0).getTypeid();
                try {
                    childID = classification_List_item.get(0).getChild().get(0).getTypeid();
                } catch (NullPointerException | IndexOutOfBoundsException e1) {
                    childID = "";
                }
                body = new FormBody.Builder()
                        .add("token", Util.getToken(mContext))
                        .add("page", "" + page)
                        .add("typeoneid", groudID)
                        .add("typetwoid", childID)
                        .build();
            }

            // One product request is sent per category response, using the body that the try or
            // the catch built last; page is not reset here, so it carries its current value, which
            // is 1 on the first load.
            execApi(ApiType.ClASSIFICATIONDETAILS, body);
        } else if (req.getApi() == ApiType.ClASSIFICATIONDETAILS) {
            // Worked case: a refresh sets page to 1, so its response clears the adapter and shows
            // NoText when the list is null or empty, while a load-more at page 2 skips this branch
            // and appends.
            if (page == 1) {
                ClassificationDetailsBean classificationDetails = (ClassificationDetailsBean) req.getData();
                List<ClassificationDetailsBean.DataBean> data = classificationDetails.getData();
                details_adapter.clearDatas();
                if (data != null) {
                    if (data.size() != 0) {
                        details_adapter.setDataList(data);
                        NoText.setVisibility(View.GONE);
                    } else {
                        NoText.setVisibility(View.VISIBLE);
                    }
                } else {

                    NoText.setVisibility(View.VISIBLE);
                }


            } else {
                ClassificationDetailsBean classificationDetails = (ClassificationDetailsBean) req.getData();
                List<ClassificationDetailsBean.DataBean> data = classificationDetails.getData();
                // Appended data goes to addItems as received, with no null or empty check here and
                // no change to NoText.
                details_adapter.addItems(data);
            }
        }
    }
}
