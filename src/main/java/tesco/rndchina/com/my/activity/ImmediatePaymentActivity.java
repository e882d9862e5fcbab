/*
 * Lets the user pay an existing order. A radio group picks one of three payment methods, and each
 * choice sets a paymentid together with the API to call. Tapping the price label posts token,
 * paymentid and orderid to that API, and onResponsed branches on which API answered: one response
 * launches the WeChat SDK through wxPay, one runs PayTask.payV2 on a worker thread and returns its
 * result to the main-thread handler, and the third goes straight to SubmitActivity. The WeChat
 * result arrives later as an EventBus String, so the activity registers in OnActCreate and
 * unregisters in onDestroy.
 */
package tesco.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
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
import tesco.rndchina.com.shopping.activity.ErrerActivity;
import tesco.rndchina.com.shopping.activity.SubmitActivity;
import tesco.rndchina.com.shopping.bean.WixinBean;
import tesco.rndchina.com.shopping.bean.ZhifubaoBean;
import tesco.rndchina.com.util.LogUtil;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.view.FlowRadioGroup;

/**
 * 立即支付页面
 */
public class ImmediatePaymentActivity extends BaseActivity {

    @BindView(R.id.immedilatePay_wexin)
    RadioButton weixin;
    @BindView(R.id.immedilatePay_zhifubao)
    RadioButton zhifubao;
    @BindView(R.id.immedilatePay_delivery)
    RadioButton delivery;
    @BindView(R.id.immedilatePay_radioview)
    FlowRadioGroup view;
    @BindView(R.id.immedilatePay_price)
    TextView pay;
    /**
     * Value sent as paymentid. It is set together with updatasubmit in OnActCreate and in the
     * radio listener, so both name the same method.
     */
    private String payId;
    private String token;
    private String id;
    /**
     * API that OnViewClick calls. The ApiType it carries also picks the branch that onResponsed
     * runs.
     */
    private ApiType updatasubmit;
    /**
     * Last WeChat or delivery response. onMessesWXPay reads its trade_sn, money and orderid when
     * the EventBus result arrives, so it must already be filled by then.
     */
    private WixinBean.DataBean weixins;
    /**
     * Last PayTask response. The handler reads it once the payV2 result is posted.
     */
    private ZhifubaoBean.DataBean data;


    @Override
    public int getLayout() {
        return R.layout.activity_immediate_payment;
    }

    @Override
    public void initView() {
        setViewClick(R.id.immedilatePay_price);

    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.immedilatePay_price:
                // token comes from Util.getToken and id from the launching intent, both read in
                // OnActCreate.
                RequestBody bady = new FormBody.Builder()
                        .add("token", token)
                        .add("paymentid", payId)
                        .add("orderid", id)
                        .build();
                execApi(updatasubmit, bady);
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        switch (request.getApi()) {
            // The server returns signed WeChat fields; wxPay hands them to the WeChat app, and the
            // outcome comes back through onMessesWXPay, not here.
            case UPDATAWIXINPAY:
                WixinBean bean = (WixinBean) request.getData();
                weixins = bean.getData();
                wxPay(weixins);
                break;
            case UPDATAZHIFUBAOPAY:
                ZhifubaoBean pay = (ZhifubaoBean) request.getData();
                data = pay.getData();
                // payV2 blocks until the user finishes paying, so it runs off the main thread. Its
                // result map is posted to handler, which does the navigation on the main thread.
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ImmediatePaymentActivity.this);
                        Map<String, String> result = alipay.payV2(data.getAlipay_info(), true);
                        LogUtil.e("msp", result.toString());
                        Message msg = new Message();
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
            // The delivery choice needs no SDK step. The response already holds trade_sn, money
            // and orderid, which are forwarded to SubmitActivity together with statc set to 1.
            case UPDATASUBMITHDPAY:
                WixinBean bean1 = (WixinBean) request.getData();
                weixins = bean1.getData();
                Intent it = new Intent(this, SubmitActivity.class);
                it.putExtra("number", weixins.getTrade_sn() + "");
                it.putExtra("price", weixins.getMoney() + "");
                it.putExtra("id", weixins.getOrderid() + "");
                it.putExtra("statc", 1);
                startActivity(it);
                finish();
                break;
        }

    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can show toasts and start activities. Only result status "9000" leads to SubmitActivity;
     * any other status ends on ErrerActivity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult pay = new PayResult((Map<String, String>) msg.obj);
            if (pay.getResultStatus().equals("9000")) {
                ShowToast("支付成功");
                Intent it = new Intent(ImmediatePaymentActivity.this, SubmitActivity.class);
                it.putExtra("number", data.getTrade_sn());
                it.putExtra("price", data.getMoney());
                it.putExtra("id", data.getOrderid());
                startActivity(it);
                finish();
            } else {
                ShowToast("支付失败");
                Intent it = new Intent(ImmediatePaymentActivity.this, ErrerActivity.class);
                startActivity(it);
                finish();
            }
        }

    };

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setTitle("支付订单");
        setLeftIamgeBack();
        token = Util.getToken(mContext);
        // price is only displayed on the pay label. The request identifies the order by id alone.
        String price = getIntent().getStringExtra("price");
        id = getIntent().getStringExtra("id");
        pay.setText("支付" + price);
        // Without any radio change, a tap uses these WeChat defaults.
        payId = "2";
        updatasubmit = ApiType.UPDATAWIXINPAY;
        view.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.immedilatePay_wexin:
                        payId = "2";
                        updatasubmit = ApiType.UPDATAWIXINPAY;
                        break;
                    case R.id.immedilatePay_zhifubao:
                        payId = "1";
                        updatasubmit = ApiType.UPDATAZHIFUBAOPAY;
                        break;
                    case R.id.immedilatePay_delivery:
                        payId = "3";
                        updatasubmit = ApiType.UPDATASUBMITHDPAY;
                        break;
                }
            }
        });
    }

    /**
     * Builds a PayReq from the fields the server signed and sends it to the WeChat app through
     * IWXAPI. packageValue is a fixed constant, and every other field comes from the response.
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

    /**
     * Receives the WeChat result as a String on the main thread. "0" opens SubmitActivity with the
     * order fields from weixins; any other value opens ErrerActivity. Any String posted on
     * EventBus while this activity is registered lands here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessesWXPay(String wxPay) {
        LogUtil.e("PAY", wxPay);
        if (wxPay.equals("0")) {
            Intent it = new Intent(this, SubmitActivity.class);
            it.putExtra("number", weixins.getTrade_sn() + "");
            it.putExtra("price", weixins.getMoney() + "");
            it.putExtra("id", weixins.getOrderid() + "");
            startActivity(it);
            finish();


        } else {
            ShowToast("支付失败");
            Intent it = new Intent(this, ErrerActivity.class);
            startActivity(it);
            finish();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, EventBus Strings no longer reach this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
