/*
 * Lists the goods of one order passed in through the Intent's "data" extra, and hands the order
 * number and time extras to the adapter. While alive it listens on the default EventBus: a
 * MessesEv_service event with a valid position sets that item's goods_ishideapply to "1" and moves
 * it to the end of the list before resetting the adapter. Registration in OnActCreate is paired
 * with unregistration in onDestroy.
 */
package tesco.rndchina.com.my.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.adapter.CommodityListAdapter;
import tesco.rndchina.com.my.bean.MessesEv_service;
import tesco.rndchina.com.my.bean.OrderDetails;
import tesco.rndchina.com.my.bean.OrderList;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.LogUtil;

public class CommodityListActivity extends BaseActivity {

    @BindView(R.id.commodity_list_view)
    RecyclerView recyview;

    /**
     * The same list instance taken from the OrderList extra; the event handler reorders it in
     * place.
     */
    private List<OrderDetails.DataBean.DetailListBean> list;

    private CommodityListAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_commodity_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request req) {

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        // Must stay paired with the unregister call in onDestroy, otherwise the bus keeps
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this);

        setLeftIamgeBack();
        setTitle("商品清单");

        OrderList data = (OrderList) getIntent().getSerializableExtra("data");
        list = data.getList();
        adapter = new CommodityListAdapter();
        recyview.setLayoutManager(new LinearLayoutManager(this));
        recyview.setAdapter(adapter);
        adapter.setOrder_number(getIntent().getStringExtra("order_number"));
        adapter.setTime(getIntent().getStringExtra("time"));
        adapter.setDataList(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessesInt(MessesEv_service messesEv_service){
        // -1 means no item; any other value indexes into list. Example: with three items and
        // position 0, the first item is flagged, removed and re-added, so it ends up at index 2.
        if(messesEv_service.getPosition()!=-1){
            LogUtil.e("threadMode","threadMode");
            OrderDetails.DataBean.DetailListBean detailListBean = list.get(messesEv_service.getPosition());
            detailListBean.setGoods_ishideapply("1");
            list.remove(messesEv_service.getPosition());
            list.add(detailListBean);
            adapter.setDataList(list);
        }
    }

}
