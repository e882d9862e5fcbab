/*
 * Shows an order-confirmation screen. It loads the order summary with the stored token, fills in
 * the address card, item strip and prices, then submits through whichever endpoint the chosen
 * payment button selected. Submit responses split three ways. Alipay runs on a worker thread and
 * reports to the main-thread handler. WeChat sends a pay request whose outcome arrives later as an
 * EventBus string. Cash on delivery opens the result screen at once. Address edits come back as
 * EventBus events that either update the card in place or reload the whole order.
 */
package tesco.rndchina.com.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.alipay.PayResult;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.shopping.adapter.Order_Shop_Adapter;
import tesco.rndchina.com.shopping.bean.AddressMesses;
import tesco.rndchina.com.shopping.bean.OrderBean;
import tesco.rndchina.com.shopping.bean.WixinBean;
import tesco.rndchina.com.shopping.bean.ZhifubaoBean;
import tesco.rndchina.com.util.LogUtil;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.view.FlowRadioGroup;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.order_grid)
    RecyclerView order_grid;
    @BindView(R.id.order_add_address)
    LinearLayout addAddress;
    @BindView(R.id.order_modify_address)
    RelativeLayout orderModify;
    @BindView(R.id.order_name)
    TextView name;
    @BindView(R.id.order_phone)
    TextView phone;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_list_texr)
    TextView order_count;
    @BindView(R.id.order_exhibition)
    RelativeLayout exhibition;
    @BindView(R.id.order_radioview)
    FlowRadioGroup radio;
    @BindView(R.id.order_wexin)
    RadioButton wexin;
    @BindView(R.id.order_zhifubao)
    RadioButton zhifubao;
    @BindView(R.id.order_delivery)
    RadioButton delivery;


    @BindView(R.id.order_remark)
    EditText remark;
    @BindView(R.id.order_amount_price)
    TextView price;
    @BindView(R.id.order_full_cut_price)
    TextView full_price;
    @BindView(R.id.order_amount_payable_price)
    TextView pay_price;
    @BindView(R.id.submit_price)
    TextView submit_price;

    /**
     * Session token read in OnActCreate and sent with every request here; initView builds a form
     * body from it, so it relies on OnActCreate having set it first.
     */
    private String token;
    /**
     * Address id sent as "addressid" on submit; empty when the server returns no named address,
     * and replaced by address events from onMessesAddress.
     */
    private String addressId = "";
    /**
     * Submit endpoint chosen by the payment radio listener; it is set together with pay, so the
     * check on pay also guarantees this is set.
     */
    private ApiType updatasubmit;
    /**
     * Payment code sent as "paymentid"; "0" means no method chosen yet, and OnViewClick refuses to
     * submit while it holds that value.
     */
    private String pay = "0";
    private String remarks = "";

    @Override
    public int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        // The reply is handled in the ORDER branch of onResponsed, which closes this dialog.
        showProgressDialog();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();
        execApi(ApiType.ORDER, body);
    }

    @Override
    public void OnViewClick(View v) {
        // Clicks do nothing whenever Util.needsLogin returns true.
        if (!Util.needsLogin(mContext)) {
            Intent modifintent;
            RequestBody body;
            switch (v.getId()) {
                // Both address entries open the same screen and expect no result back; the new
                // choice reaches this screen through onMessesAddress.
                case R.id.order_add_address:
                    Intent addintent = new Intent();
                    addintent.setClass(this, AddressActivity.class);
                    startActivity(addintent);
                    break;
                case R.id.order_modify_address:
                    modifintent = new Intent();
                    modifintent.setClass(this, AddressActivity.class);
                    startActivity(modifintent);
                    break;
                // Opens the item list screen, which fetches its own list rather than receiving
                // this order's items.
                case R.id.order_exhibition:
                    Intent orderintent = new Intent();
                    orderintent.setClass(this, RepertoireActivity.class);
                    startActivity(orderintent);
                    break;
                case R.id.order_submit:
                    // For example, a tap before any payment button is chosen finds pay still "0"
                    // and only shows a toast.
                    if (!pay.equals("0")) {
                        showProgressDialog();
                        // The remark is read at submit time, so edits up to the tap are included.
                        remarks = "" + remark.getText().toString();
                        body = new FormBody.Builder()
                                .add("token", token)
                                .add("order_remarks", remarks)
                                .add("addressid", addressId)
                                .add("paymentid", pay)
                                .build();

                        // If the cash-on-delivery button is chosen, pay is "3" and the endpoint is
                        // UPDATASUBMITHD, so the reply lands in the last branch of onResponsed.
                        execApi(updatasubmit, body);
                    } else {
                        ShowToast("请选择支付方式");
                    }
                    break;
            }
        }
    }

    @Override
    public void onResponsed(Request req) {
        // Runs for every response type, so the dialog from either initView or submit is closed
        // here.
        disMissDialog();
        if (req.getApi() == ApiType.ORDER) {
            OrderBean orderBean = (OrderBean) req.getData();
            OrderBean.DataBean bean = orderBean.getData();

            OrderBean.DataBean.AddressListBean addressList = bean.getAddressList();

            // An address counts only when the object exists and has a non-empty name. Otherwise
            // the add-address prompt shows and addressId is cleared so no earlier id is submitted.
            if (addressList != null && !Util.isEmpty(addressList.getAddr_name())) {

                addAddress.setVisibility(View.GONE);
                orderModify.setVisibility(View.VISIBLE);
                name.setText("收货人：" + addressList.getAddr_name());
                phone.setText(addressList.getAddr_mobile() + "");
                // The parts are joined with no separators: province, city, area, then the detail
                // line.
                orderAddress.setText("" + addressList.getProvince_name() +
                        addressList.getCity_name() +
                        addressList.getArea_name() +
                        addressList.getAddr_detail());
                addressId = addressList.getAddressid();
            } else {
                addAddress.setVisibility(View.VISIBLE);
                orderModify.setVisibility(View.GONE);
                addressId = "";
            }
            order_count.setText("共" + bean.getCartNumber() + "件");
            // A new horizontal layout manager and adapter are built on each ORDER response, so a
            // reload from onMessesAddress replaces the strip instead of adding to it.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            order_grid.setLayoutManager(linearLayoutManager);
            Order_Shop_Adapter adapter = new Order_Shop_Adapter();
            order_grid.setAdapter(adapter);
            adapter.setDataList(orderBean.getData().getCartList());

            // Amounts are shown as the server sends them with a currency sign; the discount line
            // gets a leading minus. A total of 100 and a discount of 10 display as "¥100" and
            // "-¥10". The payment price appears twice, in the summary and beside the submit
            // button.
            price.setText("¥" + bean.getTotalPrice());
            full_price.setText("-¥" + bean.getSubtractPrice());
            pay_price.setText("¥" + bean.getPaymentPrice());
            submit_price.setText("应付金额：¥" + bean.getPaymentPrice());
        } else if (req.getApi() == ApiType.UPDATASUBMITZFB) {
            // The local named pay hides the payment-code field inside this branch only.
            ZhifubaoBean pay = (ZhifubaoBean) req.getData();
            // Kept in a field because the handler reads the trade number, amount and order id
            // after payment ends.
            data = pay.getData();
            // payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result
            // map goes to the handler in a Message, which brings it back to the main thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderActivity.this);
                    Map<String, String> result = alipay.payV2(data.getAlipay_info(), true);
                    LogUtil.e("msp", result.toString());
                    Message msg = new Message();
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (req.getApi() == ApiType.UPDATASUBMITWX) {
            WixinBean bean = (WixinBean) req.getData();
            // Stored so onMessesWXPay can fill the result screen when the WeChat outcome arrives
            // later.
            weixin = bean.getData();
            wxPay(weixin);
        } else if (req.getApi() == ApiType.UPDATASUBMITHD) {
            // Cash on delivery has no payment step. The reply is read in the same shape as the
            // WeChat one, and "statc" 1 makes SubmitActivity label the amount as still to pay.
            WixinBean bean = (WixinBean) req.getData();
            weixin = bean.getData();
            Intent intent = new Intent(this, SubmitActivity.class);
            intent.putExtra("number", "" + weixin.getTrade_sn());
            intent.putExtra("price", "" + weixin.getMoney());
            intent.putExtra("id", "" + weixin.getOrderid());
            intent.putExtra("statc",1);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back does not return to an
            // order that was already submitted.
            finish();
        }
    }


    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so both event handlers below fire only
        // while this activity exists.
        EventBus.getDefault().register(this);
        setTitle("订单确认");
        setLeftIamgeBack();
        // These four ids are the ones OnViewClick switches on; other views send it no clicks.
        setViewClick(R.id.order_submit);
        setViewClick(R.id.order_add_address);
        setViewClick(R.id.order_modify_address);
        setViewClick(R.id.order_exhibition);
        token = Util.getToken(this);
        //支付方式：1 支付宝，2 微信，3 货到付款
        radio.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                if (checkedId == wexin.getId()) {
                    updatasubmit = ApiType.UPDATASUBMITWX;
                    pay = "2";
                } else if (checkedId == zhifubao.getId()) {
                    updatasubmit = ApiType.UPDATASUBMITZFB;
                    pay = "1";
                } else if (checkedId == delivery.getId()) {
                    updatasubmit = ApiType.UPDATASUBMITHD;
                    pay = "3";
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Set by the WeChat and cash-on-delivery replies and read by onMessesWXPay.
     */
    private WixinBean.DataBean weixin;
    /**
     * Set by the Alipay reply and read by the handler once payment ends.
     */
    private ZhifubaoBean.DataBean data;

    /**
     * Copies the server-signed fields into a PayReq and sends it to the WeChat app. The package
     * value is the fixed "Sign=WXPay". Nothing is returned here; the outcome arrives later as a
     * string event in onMessesWXPay.
     */
    private void wxPay(WixinBean.DataBean data) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, data.getAppid());
        PayReq payreq = new PayReq();
        payreq.appId = data.getAppid();
        payreq.partnerId = data.getPartnerid();
        payreq.prepayId = data.getPrepayid();
        payreq.packageValue = "Sign=WXPay";
        payreq.nonceStr = data.getNoncestr();
        payreq.timeStamp = data.getTimestamp();
        payreq.sign = data.getSign();
        msgApi.sendReq(payreq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //微信支付返回处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessesWXPay(String wxPay) {
        LogUtil.e("PAY", wxPay);
        // Only "0" counts as success; any other string shows the failure toast and opens
        // ErrerActivity. Success leaves out "statc", so SubmitActivity uses its paid label.
        if (wxPay.equals("0")) {
            Intent intent = new Intent(this, SubmitActivity.class);
            intent.putExtra("number", "" + weixin.getTrade_sn());
            intent.putExtra("price", "" + weixin.getMoney());
            intent.putExtra("id", "" + weixin.getOrderid());
            startActivity(intent);
            finish();
        } else {
            ShowToast("支付失败");
            Intent intent = new Intent(this, ErrerActivity.class);
            startActivity(intent);
            finish();
        }
    }

    //订单页面地址改变发过来的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessesAddress(AddressMesses messes) {
        // A non-empty id updates the card in place. An empty id reloads the whole order from the
        // server, and that response resets addressId.
        if (!Util.isEmpty(messes.getId())) {
            addAddress.setVisibility(View.GONE);
            orderModify.setVisibility(View.VISIBLE);
            name.setText("收货人：" + messes.getName());
            phone.setText(messes.getPhone() + "");
            orderAddress.setText(messes.getAddress() + "");
            addressId = messes.getId();
        } else {
            showProgressDialog();
            RequestBody body = new FormBody.Builder()
                    .add("token", token)
                    .build();
            execApi(ApiType.ORDER, body);
        }
    }

    //支付宝支付结果处理，9000 表示支付成功
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the result map that payV2 produced on the payment thread.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            if (payResult.getResultStatus().equals("9000")) {
                ShowToast("支付成功");
                Intent intent = new Intent(OrderActivity.this, SubmitActivity.class);
                intent.putExtra("number", data.getTrade_sn());
                intent.putExtra("price", data.getMoney());
                intent.putExtra("id", data.getOrderid());
                startActivity(intent);
                finish();
            } else {
                ShowToast("支付失败");
                Intent intent = new Intent(OrderActivity.this, ErrerActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };
}
