/*
 * Shows the user's shopping cart in a swipeable list, with a grid of recommended goods below it,
 * and keeps row selection, quantities and the payable total in step with the server. onStart
 * fetches the cart and the totals with the stored token, or opens the login screen when there is
 * no token. ShoppingAdapter row callbacks, the select-all box and the swipe delete menu send
 * requests. onResponsed then chains a totals request and a cart reload, and the reload rebuilds
 * both lists and recomputes cartIds and the selected-id map. The confirm button opens the order
 * screen only when the shown total is not "¥0".
 */
package tesco.rndchina.com.shopping.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseFragment;
import tesco.rndchina.com.R;
import tesco.rndchina.com.classification.activity.Commodity_details_Activity;
import tesco.rndchina.com.home.adapter.GoodsAdapter;
import tesco.rndchina.com.home.bean.GoodsInfo;
import tesco.rndchina.com.my.activity.LoginActivity;
import tesco.rndchina.com.my.bean.CalculationBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.shopping.activity.OrderActivity;
import tesco.rndchina.com.shopping.adapter.ShoppingAdapter;
import tesco.rndchina.com.shopping.bean.ShoppingList;
import tesco.rndchina.com.util.Util;

public class ShoppingFragment extends BaseFragment implements ShoppingAdapter.UpadataShoppingCar {

    @Override
    public int getLayout() {
        return R.layout.fragment_shopping;
    }

    @BindView(R.id.shopping_listView)
    SwipeMenuRecyclerView shoppingListView;
    /**
     * Replaced with a new instance on every cart load in initShoppingView; the delete menu and the
     * select-all click act through whichever instance is current.
     */
    private ShoppingAdapter shoppingAdapter;
    @BindView(R.id.shopping_recommend_list)
    RecyclerView shoppingRecommendList;
    @BindView(R.id.shopping_whole)
    CheckBox whole;
    /**
     * Page counter for recommended goods: set to 1 on each cart load or pull-to-refresh and raised
     * before each load-more request, so the first load-more asks for page 2.
     */
    private int page;
    private GoodsAdapter adapter;
    @BindView(R.id.shopping_refresh)
    TwinklingRefreshLayout refresh;
    private boolean check;
    private boolean flag;
    /**
     * Comma-joined cart ids of every row in the last non-empty cart, e.g. ids 5 and 9 give "5,9";
     * sent by both select-all paths and null until such a cart loads.
     */
    private String cartIds;
    private StringBuilder builder;
    /**
     * Keys are the selected cart ids. Values differ by path (the row index as text after a load,
     * "1" from SelectedCommodity) and are never read. When its size equals the row count, the
     * select-all box is checked.
     */
    private Map<String, String> set;
    /**
     * Read again on every onStart; each cart, totals, select, quantity and delete request sends
     * it.
     */
    private String token;
    /**
     * Latest cart payload: the delete menu indexes its cart list by adapter position, and the
     * recommended grid takes its goods list.
     */
    private ShoppingList.DataBean data;
    @BindView(R.id.shoppinglist_item_null)
    ImageView item_null;
    @BindView(R.id.shopping_whole_price)
    TextView price;
    @BindView(R.id.shopping_whole_noprice)
    TextView noPrice;
    /**
     * Rows of the latest cart; null before the first load, and the select-all listeners test it
     * before acting.
     */
    private List<ShoppingList.DataBean.CartListBean> cartListBeen;


    @Override
    public void initView() {
        check = true;
        whole.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box while a cart is loaded sends a select request for every cart id
                // in cartIds. Unchecking, or checking before the cart loads, only resets the total text
                // to "¥0".
                if (cartListBeen != null && isChecked) {
                    // When Util.needsLogin reports true for mContext, nothing is sent and the box
                    // keeps its new state.
                    if (Util.needsLogin(mContext)) {
                        return;
                    } else {
                        flag = false;
                        // The dialog stays up until the chain ends with a cart reload, whose
                        // handling dismisses it.
                        showProgressDialog();
                        RequestBody body = new FormBody.Builder()
                                .add("token", token)
                                .add("cartids", cartIds)
                                .add("is_select", "1")
                                .build();
                        // The SHOPPINGSTATC reply falls into onResponsed's last branch, which asks
                        // for new totals.
                        execApi(ApiType.SHOPPINGSTATC, body);
                    }
                } else
                    price.setText("¥0");
            }
        });
        whole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs after the checked-change listener. When a click leaves the box
                // unchecked, every row is marked "2" locally and redrawn, and the server is told to
                // deselect every cart id in cartIds.
                if (!whole.isChecked()) {
                    // With no rows, nothing is sent and nothing is redrawn.
                    if (cartListBeen != null && cartListBeen.size() != 0) {
                        RequestBody body = new FormBody.Builder()
                                .add("token", token)
                                .add("cartids", cartIds)
                                .add("is_select", "2")
                                .build();
                        execApi(ApiType.SHOPPINGSTATC, body);
                        // Each row bean is changed in place, so cartListBeen also reads "2"; the
                        // new list only repackages the same objects for the adapter.
                        List<ShoppingList.DataBean.CartListBean> dataList = new ArrayList<>();
                        for (int i = 0; i < cartListBeen.size(); i++) {
                            ShoppingList.DataBean.CartListBean data = cartListBeen.get(i);
                            data.setIs_select("2");
                            dataList.add(data);
                        }
                        // Rows are redrawn as unselected at once, before the server replies.
                        shoppingAdapter.setDataList(dataList);
                    }
                }
            }
        });
        initRefreshView();           //初始化刷新控件
    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("购物车");
        // Registers the confirm button so its clicks reach OnViewClick.
        setViewClick(R.id.shopping_confirm);
        // Created here, before any cart load clears or fills it.
        set = new HashMap<>();
        showProgressDialog();
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case  R.id.shopping_confirm:
                // The test is on the displayed text alone, so any total other than exactly "¥0"
                // (e.g. "¥12.50") opens the order screen.
                if (!(price.getText()).equals("¥0"))
                {
                    Intent intent = new Intent(getContext(), OrderActivity.class);
                    startActivity(intent);
                } else {
                    ShowToast("请选择商品");
                }
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {
        // Response chain: any other call but GOODSINFO is followed by CALCULATIONPAY,
        // CALCULATIONPAY by SHOPPINGCAR, and SHOPPINGCAR rebuilds the views. After a select,
        // quantity change or delete, the totals and then the list are refreshed in that order.
        if (req.getApi() == ApiType.SHOPPINGCAR) {
            // Ends the progress shown by whichever request started the chain.
            disMissDialog();
            ShoppingList list = (ShoppingList) req.getData();
            data = list.getData();
            cartListBeen = data.getCartList();
            // Reset so the next load-more asks for page 2 again.
            page = 1;
            initShoppingView();
            initRommendView();
        } else if (ApiType.CALCULATIONPAY == req.getApi()) {
            CalculationBean data = (CalculationBean) req.getData();
            // Amounts are shown as returned, prefixed with the currency sign; the saving is shown
            // as a negative amount.
            price.setText("¥" + data.getData().getPaymentPrice());
            noPrice.setText("-¥" + data.getData().getSubtractPrice());
            RequestBody body = new FormBody.Builder()
                    .add("token", token)
                    .build();
            // A cart reload follows every totals reply, including the one requested directly by
            // onStart.
            execApi(ApiType.SHOPPINGCAR, body);
        } else if (ApiType.GOODSINFO == req.getApi()) {
            // Appends the page to the grid adapter built by the last cart load.
            adapter.addItems(((GoodsInfo) req.getData()).getData().getGoodsList());
        } else {
            // Reached by the SHOPPINGSTATC, UPDATASHOPPINGCAR and DELETESHOPPINGCAR replies.
            RequestBody body = new FormBody.Builder()
                    .add("token", token)
                    .build();
            execApi(ApiType.CALCULATIONPAY, body);
        }
    }

    private void initShoppingView() {
        // A fresh adapter per load; the old one is detached just below before the listeners are
        // set again.
        shoppingAdapter = new ShoppingAdapter();
        // If any setup call throws IllegalStateException, it is dropped and the data steps below
        // still run against the new adapter.
        try {
            shoppingListView.setAdapter(null);
            shoppingListView.setLayoutManager(new LinearLayoutManager(getContext()));
            shoppingListView.setSwipeItemClickListener(new SwipeItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // 跳转至详情
                    Intent intent = new Intent(mContext, Commodity_details_Activity.class);
                    // The position indexes cartListBeen, so the adapter's rows must stay in the
                    // same order as that list.
                    intent.putExtra("id", cartListBeen.get(position).getGoodsid());
                    getContext().startActivity(intent);
                }
            });
            shoppingListView.setSwipeMenuCreator(mSwipeMenuCreator);
            shoppingListView.setSwipeMenuItemClickListener(mMenuItemClickListener);
            shoppingListView.setAdapter(shoppingAdapter);
        } catch (IllegalStateException e) {
        }
        // Routes the row callbacks SelectedCommodity and StatcCommodity to this fragment.
        shoppingAdapter.setCar(this);
        if (cartListBeen != null && cartListBeen.size() != 0) {
            shoppingAdapter.setDataList(cartListBeen);
            item_null.setVisibility(View.GONE);
            shoppingListView.setVisibility(View.VISIBLE);
        } else {
            item_null.setVisibility(View.VISIBLE);
            shoppingListView.setVisibility(View.GONE);
        }
        // cartIds and the selected map are rebuilt from scratch on each load, so ids from an
        // earlier cart do not carry over.
        builder = new StringBuilder();
        set.clear();
        if (cartListBeen != null && cartListBeen.size() != 0) {
            for (int i = 0; i < cartListBeen.size(); i++) {
                builder.append(cartListBeen.get(i).getCartid() + ",");
                // "1" marks a selected row, matching the is_select values sent elsewhere; any
                // other value counts as unselected.
                if (cartListBeen.get(i).getIs_select().equals("1")) {
                    set.put(cartListBeen.get(i).getCartid(), i + "");
                }
            }
            // Drops the trailing comma: "5,9," becomes "5,9".
            cartIds = builder.toString().substring(0, builder.length() - 1);
            // The box is only checked here, never unchecked, so a partly selected cart keeps
            // whatever state the box already had.
            if (set.size() == cartListBeen.size()) {
                whole.setChecked(true);
            }
        }
        disMissDialog();
    }

    // SwipeMenuCreator，创建菜单
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Menu width in pixels, read from a dimension resource.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setText("删除")
                    .setTextColor(Color.BLACK)
                    .setBackground(R.color.RED)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    // SwipeMenuItemClickListener，菜单点击监听。
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // -1 为右侧菜单（删除）
            if (direction == -1) {
                showProgressDialog();
                // The row leaves the list at once; the adapter position indexes data's cart list,
                // which is the list loaded into the adapter.
                shoppingAdapter.deletItem(data.getCartList().get(adapterPosition));
                RequestBody body = new FormBody.Builder()
                        .add("token", token)
                        .add("cartids", data.getCartList().get(adapterPosition).getCartid())
                        .build();
                // The reply goes through onResponsed's last branch, so the totals and then the
                // cart are reloaded.
                execApi(ApiType.DELETESHOPPINGCAR, body);
            }
        }
    };

    private void initRommendView() {
        // Two columns; the adapter is recreated on each cart load, so pages added earlier by
        // load-more are dropped.
        shoppingRecommendList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new GoodsAdapter();
        shoppingRecommendList.setAdapter(adapter);
        adapter.setDataList(data.getGoodsList());
    }

    @Override
    public void SelectedCommodity(String id, String statc) {
        if (Util.needsLogin(mContext)) return;
        if (statc.equals("1")) {
            set.put(id, statc);
        } else {
            set.remove(id);
        }
        showProgressDialog();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("cartids", id)
                .add("is_select", statc)
                .build();
        execApi(ApiType.SHOPPINGSTATC, body);
        // Unchecking the box fires its checked listener, which only sets the total text to "¥0"
        // until the totals reply replaces it.
        if (statc.equals("2")) {
            flag = false;
            whole.setChecked(false);
        }
        // Needs cartListBeen to be non-null. For example, with 3 rows all selected the map has
        // size 3; if the box was unchecked, checking it fires the listener's select-all request
        // for cartIds.
        if (set.size() == cartListBeen.size()) {
            whole.setChecked(true);
        }
    }

    @Override
    public void StatcCommodity(String type, String id, String specificationsId, String count) {
        if (Util.needsLogin(mContext)) return;
        showProgressDialog();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("type", type)
                .add("goodsid", id)
                .add("objectid", specificationsId)
                .add("number", count)
                .build();
        execApi(ApiType.UPDATASHOPPINGCAR, body);
    }

    private void initRefreshView() {
        BezierLayout headerView = new BezierLayout(getActivity());
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Waits 2000 ms before sending; the refresh indicator is closed right after the
                // request is sent, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Util.needsLogin(mContext)) return;
                        page = 1;
                        RequestBody body = new FormBody.Builder()
                                .add("token", token)
                                .build();
                        execApi(ApiType.SHOPPINGCAR, body);
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Goods are paged from 1 and sent without a token. The response adds the
                        // next page to the recommended goods.
                        page++;
                        RequestBody body = new FormBody.Builder()
                                .add("page", page + "")
                                .build();
                        execApi(ApiType.GOODSINFO, body);
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }

        });
    }

    @Override
    public void onStart() {
        super.onStart();
        token = Util.getToken(getContext());
        if (!Util.isEmpty(token)) {
            showProgressDialog();
            RequestBody body = new FormBody.Builder()
                    .add("token", token)
                    .build();
            execApi(ApiType.SHOPPINGCAR, body);
            RequestBody bodys = new FormBody.Builder()
                    .add("token", token)
                    .build();
            // Both requests go out together, and the totals reply triggers one more cart load, so
            // the cart is fetched twice.
            execApi(ApiType.CALCULATIONPAY, bodys);
        } else {
            disMissDialog();
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("shopping", 1);
            startActivity(intent);
        }
    }

}
