/*
 * Shows one order's details and the actions allowed on it. Each time the screen starts it posts
 * the token and order id to the order-details API, and onResponsed fills the address, prices, item
 * strip and timeline from the reply and keeps that reply in data. The two bottom buttons are
 * labelled from data's button status code, and taps go through statcViewClick, which either opens
 * another screen or posts an order action whose reply also comes back to onResponsed. After an
 * action, AD and BC post the list position on the EventBus, E reloads the details, and any other
 * code closes the screen. An EvaluateMesses event also reloads the details; the EventBus
 * subscription is made on create and removed on destroy.
 */
package tesco.rndchina.com.my.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.adapter.FullAdatper;
import tesco.rndchina.com.my.adapter.TimeAdapter;
import tesco.rndchina.com.my.bean.EvaluateMesses;
import tesco.rndchina.com.my.bean.Messes_INT;
import tesco.rndchina.com.my.bean.OrderDetails;
import tesco.rndchina.com.my.bean.OrderList;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

public class FullActivity extends BaseActivity {
    @BindView(R.id.full_order_statc) TextView statcs;
    @BindView(R.id.full_address_name) TextView name;
    @BindView(R.id.full_address_phone) TextView phone;
    @BindView(R.id.full_addresses) TextView addresses;
    @BindView(R.id.full_order_number) TextView number;
    @BindView(R.id.full_order_recy) RecyclerView recy;
    @BindView(R.id.full_remark) TextView remark;
    @BindView(R.id.full_amount_price) TextView amount_price;
    @BindView(R.id.full_full_cut_price) TextView cut_price;
    @BindView(R.id.full_amount_payable_price) TextView payable_price;
    @BindView(R.id.full_order_count) TextView count;
    @BindView(R.id.full_return_order) TextView return_order;
    @BindView(R.id.full_submit_order) TextView submit_order;
    @BindView(R.id.full_time_list) RecyclerView timeList;

    /**
     * Feeds the vertical timeline list from times.
     */
    private TimeAdapter timeAadapter;
    private FullAdatper adatper;
    private RequestBody body;
    private String token;
    private String  id;
    /**
     * Item rows from the latest details reply, handed to the commodity list screen.
     */
    private List<OrderDetails.DataBean.DetailListBean> listBeen;
    /**
     * The same list object as the reply's time list, so the shipping row appended in onResponsed
     * lands in the reply's data too.
     */
    private List<OrderDetails.DataBean.TimeListBean> times;
    /**
     * Null until the first details reply arrives; every button label and action reads its status
     * code and ids from here.
     */
    private OrderDetails.DataBean data;
    /**
     * List index from the launching intent, 0 when absent, sent back in Messes_INT after some
     * actions.
     */
    private int position;

    @Override
    public int getLayout() {
        return R.layout.activity_full;
    }

    @Override
    public void initView() {
        timeAadapter = new TimeAdapter();
        timeList.setLayoutManager(new LinearLayoutManager(this));
        timeList.setAdapter(timeAadapter);
        // Items scroll sideways, while the timeline above keeps the default vertical layout.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adatper = new FullAdatper();
        recy.setLayoutManager(linearLayoutManager);
        recy.setAdapter(adatper);
    }

    @Override
    public void OnViewClick(View v) {
        // Taps before the first detail response find no order to act on.
        if (data == null) return;
        switch (v.getId()){
            case R.id.full_order_count:
                Intent intent = new Intent(this,CommodityListActivity.class);
                // Wraps the item rows in an OrderList and sends the order number and creation time
                // with them.
                intent.putExtra("data",new OrderList(listBeen));
                intent.putExtra("order_number",data.getTrade_sn());
                intent.putExtra("time",data.getCreate_time());
                startActivity(intent);
                break;
            case R.id.full_return_order:
                // Index 0 marks the left button and 1 the right; statcViewClick uses it only for
                // BC and AD, the codes with two visible buttons.
                statcViewClick(data.getButtion_status(),0);
                break;
            case R.id.full_submit_order:
                statcViewClick(data.getButtion_status(),1);
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {
        // Closes the dialog for every reply, including detail loads that never opened it.
        disMissDialog();
        if (req.getApi() == ApiType.ORDERDETAILS){
            OrderDetails details = ((OrderDetails)req.getData());
            data = details.getData();
            name.setText(""+data.getAddress_name());
            phone.setText(""+data.getAddress_mobile());
            addresses.setText(""+data.getAddress_detail());
            number.setText("订单编码:"+data.getTrade_sn());
            remark.setText(""+data.getOrder_remarks());
            amount_price.setText("¥"+data.getOrder_amountone());
            cut_price.setText("-¥"+data.getOrder_amounttwo());
            payable_price.setText("¥"+data.getOrder_amountthree());
            // The count is the number of detail rows, so a reply with 3 rows shows 共3件.
            count.setText("共"+data.getDetailList().size()+"件");
            adatper.setDataList(data.getDetailList());
            // statc sets the status icon and text; statcButtom sets the button labels and
            // visibility from the separate status code.
            statc(data.getButtion_str());
            statcButtom(data.getButtion_status());
            listBeen = data.getDetailList();
            times = data.getTimeList();
            // When an express name is present, a row titled 发货信息 holding that name in its time
            // field goes at the end of the timeline. Each reload starts from the server's fresh
            // list, so the row appears only once.
            if (!Util.isEmpty(data.getExpress_name())){
                OrderDetails.DataBean.TimeListBean timeListBean = new OrderDetails.DataBean.TimeListBean();
                timeListBean.setOrder_title("发货信息");
                timeListBean.setOrder_time(data.getExpress_name());
                times.add(timeListBean);
            }
            timeAadapter.setDataList(times);
        }
        else if (req.getApi() == ApiType.ORDERINFO){
            ShowToast(req.getData().getMessage());
            // data still holds the order as it was before the action, so the code tested is the
            // pre-action status.
            if (data.getButtion_status().equals("AD") || data.getButtion_status().equals("BC") ){
                // For delete or cancel the screen stays open and only the list position is
                // published to subscribers.
                EventBus.getDefault().post(new Messes_INT(position));
            }else if (data.getButtion_status().equals("E")){
                // After confirming receipt the details are fetched again with the intent's id, so
                // the new status and buttons show.
                body = new FormBody.Builder().add("token",token).add("orderid",id).build();
                execApi(ApiType.ORDERDETAILS,body);
            }else {
                // Only A reaches here after an action request, so a deleted order closes the
                // screen.
                finish();
            }
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // already done.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        setLeftIamgeBack();
        setTitle("订单详情");
        // Detail fetches and the payment screen use this intent id; order actions use
        // data.getOrderid() instead.
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 0);
        // The token is read once here and reused for every request body.
        token = Util.getToken(this);
        setViewClick(R.id.full_order_count);
        setViewClick(R.id.full_return_order);
        setViewClick(R.id.full_submit_order);
    }

    /**
     * Picks the status icon by the status text: 已完成 gets submit_order_ioc, the four other known
     * texts get full_time_ioc, and unknown text keeps the previous icon. The label text is set in
     * every case.
     */
    private void statc(String statc){
        switch (statc){
            case "待付款":
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.full_time_ioc);
                statcs.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                        null, null, null);
                // Padding of 10 pixels between the icon and the text.
                statcs.setCompoundDrawablePadding(10);
                break;
            case "待发货":
                drawableLeft = getResources().getDrawable(R.mipmap.full_time_ioc);
                statcs.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                        null, null, null);
                statcs.setCompoundDrawablePadding(10);
                break;
            case "待收货":
                drawableLeft = getResources().getDrawable(R.mipmap.full_time_ioc);
                statcs.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                        null, null, null);
                statcs.setCompoundDrawablePadding(10);
                break;
            case "已完成":
                drawableLeft = getResources().getDrawable(R.mipmap.submit_order_ioc);
                statcs.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                        null, null, null);
                statcs.setCompoundDrawablePadding(10);
                break;
            case "已取消":
                drawableLeft = getResources().getDrawable(R.mipmap.full_time_ioc);
                statcs.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
                        null, null, null);
                statcs.setCompoundDrawablePadding(10);
                break;
        }
        statcs.setText("订单状态:"+statc);
    }

    /**
     * Labels the two buttons per status code: A delete; BC cancel and pay; E confirm receipt; F
     * contact service; AD delete and review. A, E and F hide the left button, BC and AD show it.
     * An unknown code leaves both buttons as they were.
     */
    private void statcButtom(String statc){
        switch (statc){
            case "A":
                return_order.setVisibility(View.GONE);
                submit_order.setText("删除订单");
                break;
            case "BC":
                return_order.setVisibility(View.VISIBLE);
                return_order.setText("取消订单");
                submit_order.setText("立即支付");
                break;
            case "E":
                return_order.setVisibility(View.GONE);
                submit_order.setText("确认收货");
                break;
            case "F":
                return_order.setVisibility(View.GONE);
                submit_order.setText("联系客服");
                break;
            case "AD":
                return_order.setVisibility(View.VISIBLE);
                return_order.setText("删除订单");
                submit_order.setText("评价订单");
                break;
        }
    }

    /**
     * Runs the action for the pressed button; buttonIndex is 0 for the left button, 1 for the right. Server
     * actions send a handle code: 1 cancels (BC left), 2 deletes (A, AD left), 3 confirms receipt
     * (E). The progress dialog is closed in onResponsed.
     */
    private void statcViewClick(String statc,int buttonIndex){
        switch (statc){
            case "A":
                body = new FormBody.Builder().add("token",token).add("orderid",data.getOrderid()).add("handle","2").build();
                execApi(ApiType.ORDERINFO,body);
                showProgressDialog();
                break;
            case "BC":
                if (buttonIndex ==0 ){
                    body = new FormBody.Builder().add("token",token).add("orderid",data.getOrderid()).add("handle","1").build();
                    execApi(ApiType.ORDERINFO,body);
                    showProgressDialog();
                }else {
                    // The pay screen gets the payable amount already formatted with ¥, plus the
                    // order id from the intent.
                    Intent intent = new Intent(this,ImmediatePaymentActivity.class);
                    intent.putExtra("price","¥"+data.getOrder_amountthree());
                    intent.putExtra("id",""+id);
                    startActivity(intent);
                }
                break;
            case "E":
                body = new FormBody.Builder().add("token",token).add("orderid",data.getOrderid()).add("handle","3").build();
                execApi(ApiType.ORDERINFO,body);
                showProgressDialog();
                break;
            case "F":
                // State 3 makes HelpActivity load the customer-service chat page.
                Intent serviceIntent = new Intent(mContext, HelpActivity.class);
                serviceIntent.putExtra("state", 3);
                startActivity(serviceIntent);
                break;
            case "AD":
                if (buttonIndex == 0){
                    body = new FormBody.Builder().add("token",token).add("orderid",data.getOrderid()).add("handle","2").build();
                    execApi(ApiType.ORDERINFO,body);
                    showProgressDialog();
                }else {
                    Intent intent = new Intent(this,EvaluateOrderActivity.class);
                    // The whole order is handed to the evaluation screen.
                    intent.putExtra("data",data);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in OnActCreate, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessesEvaluate(EvaluateMesses messes){
        body = new FormBody.Builder().add("token",token).add("orderid",id).build();
        execApi(ApiType.ORDERDETAILS,body);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on first show and again on every return from the payment, evaluation, help
        // or item screens, so the details are reloaded each time.
        body = new FormBody.Builder().add("token",token).add("orderid",id).build();
        execApi(ApiType.ORDERDETAILS,body);
    }
}
