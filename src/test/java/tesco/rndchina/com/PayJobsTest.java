/*
 * Submits the order screen with Alipay, WeChat and cash on delivery, and pays an unpaid order
 * later from its details, checking the screen each choice leads to and the order state the server
 * keeps. The seed cart's selected lines become order 5000, and orders reads the user's orders back
 * from the API as short id:status:pay strings. WeChat's answer is produced here by sending a
 * PayResp through the SDK's message channel. orderScreen sets token and order; paying keeps the
 * last pay screen so the next payLater can destroy it.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tesco.rndchina.com.my.activity.FullActivity;
import tesco.rndchina.com.my.activity.ImmediatePaymentActivity;
import tesco.rndchina.com.shopping.activity.ErrerActivity;
import tesco.rndchina.com.shopping.activity.OrderActivity;
import tesco.rndchina.com.shopping.activity.SubmitActivity;
import tesco.rndchina.com.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Submitting the order with each payment choice (OrderActivity). */
public class PayJobsTest extends TestSupport {
    /**
     * Set by orderScreen or by the test itself; orders uses it, so it must be set before that
     * call.
     */
    private String token;
    private Activity order;

    /** The order screen as the cart opens it, with the seed cart's two selected lines. */
    private View orderScreen() {
        token = login();
        order = start(OrderActivity.class, new Intent());
        final View o = order.findViewById(android.R.id.content);
        // The count line reaching 共4件 shows that the cart lines have loaded.
        waitUntil(() -> text(o, R.id.order_list_texr).equals("共4件"));
        return o;
    }

    /** The screen the given one started, once it has started one. */
    static Intent startedBy(final Activity a) {
        final Intent[] i = new Intent[1];
        // The assignment inside the condition keeps the intent the poll found, since
        // getNextStartedActivity hands each started intent out only once.
        waitUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /** WeChat's answer to a payment: WXPayEntryActivity started as the WeChat SDK's message channel starts it. */
    static Activity weChatAnswers(int errCode) {
        // The bundle carries the PayResp fields plus the token key sent with the channel;
        // MMessageActV2.send then starts the target class, and Robolectric records that intent on
        // the application instead of launching it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The recorded intent is started here so WXPayEntryActivity handles the answer.
        return start(WXPayEntryActivity.class, i);
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndShowsTheFailure() {
        View o = orderScreen();
        o.findViewById(R.id.order_submit).performClick();
        // Submitting with no payment chosen only shows a toast.
        assertEquals("请选择支付方式", toast());
        o.findViewById(R.id.order_zhifubao).performClick();
        ((EditText) o.findViewById(R.id.order_remark)).setText("请放门口");
        o.findViewById(R.id.order_submit).performClick();
        Intent next = startedBy(order);       // after PayTask answers
        assertEquals(ErrerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付失败", toast());
        // The order screen finishes after the failure; the order stays unpaid with Alipay as its
        // method, and the ordered lines still leave the cart.
        assertTrue(order.isFinishing());
        assertEquals("5000:待付款:支付宝", orders("1").split(" ")[0]);
        assertEquals("3:1:2", cart(token));        // the ordered lines left the cart
    }

    @Test
    public void weChatCancelComesBackThroughTheEntryActivityAsFailure() {
        View o = orderScreen();
        o.findViewById(R.id.order_wexin).performClick();
        o.findViewById(R.id.order_submit).performClick();
        // The order is created on the server before the app turns to WeChat: 5000 shows as unpaid
        // with WeChat pay.
        waitUntil(() -> orders("1").startsWith("5000:待付款:微信支付"));
        settle(500);
        assertEquals(null, shadowOf(order).getNextStartedActivity());   // WeChat is not installed
        // ERR_USER_CANCEL counts as failure: the entry screen finishes and the order screen opens
        // ErrerActivity.
        Activity entry = weChatAnswers(PayResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(entry.isFinishing());
        Intent next = startedBy(order);
        assertEquals(ErrerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("支付失败", toast());
    }

    /** "orderid:status text:pay_name" of the user's orders (newest first); type "1" = awaiting payment. */
    private String orders(String type) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : api("/api/userorder/getUserOrderListInfo", "token", token, "type", type, "page", "1").getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            // Entries are joined by single spaces, so split(" ")[0] picks the first order listed.
            b.append(b.length() == 0 ? "" : " ").append(o.get("orderid").getAsString()).append(':')
                    .append(o.get("buttion_str").getAsString()).append(':').append(o.get("pay_name").getAsString());
        }
        return b.toString();
    }

    private ActivityController<ImmediatePaymentActivity> paying;

    /** An unpaid order's details, as "my orders" opens them, and their pay button tapped. */
    private Activity payLater(String orderid) {
        if (paying != null) paying.destroy();            // the last pay screen has finished
        final Activity full = start(FullActivity.class, new Intent().putExtra("id", orderid));
        final View f = full.findViewById(android.R.id.content);
        waitUntil(() -> text(f, R.id.full_order_number).startsWith("订单编码:"));
        assertEquals("立即支付", text(f, R.id.full_submit_order));
        f.findViewById(R.id.full_submit_order).performClick();
        paying = open(ImmediatePaymentActivity.class, shadowOf(full).getNextStartedActivity());
        Activity pay = paying.get();
        // The pay screen's price label is 支付 followed by the payable amount the details showed, ¥
        // included.
        assertEquals("支付" + text(f, R.id.full_amount_payable_price), text(pay.findViewById(android.R.id.content), R.id.immedilatePay_price));
        return pay;
    }

    @Test
    public void payLaterFromDetailsWithEachChoice() {
        token = login();
        Activity pay = payLater("1001");
        pay.findViewById(R.id.immedilatePay_zhifubao).performClick();
        // The price label works as the pay button.
        pay.findViewById(R.id.immedilatePay_price).performClick();
        assertEquals(ErrerActivity.class.getName(), startedBy(pay).getComponent().getClassName());
        assertTrue(orders("1").contains("1001:待付款:支付宝"));
        // WeChat is preselected, so only the price is tapped; the code 0 answer then makes this
        // pay screen open SubmitActivity with 支付金额:.
        pay = payLater("1001");                          // WeChat, the default choice
        pay.findViewById(R.id.immedilatePay_price).performClick();
        waitUntil(() -> orders("1").contains("1001:待付款:微信支付"));
        settle(500);                                     // the answer reaches the screen
        weChatAnswers(0);                                // a paid answer, made here only
        View s = start(SubmitActivity.class, startedBy(pay)).findViewById(android.R.id.content);
        assertEquals("支付金额:", text(s, R.id.submit_price_name));
        pay = payLater("1002");
        // Cash on delivery moves 1002 to the type 2 list as 待发货, and the submit screen shows 待付金额.
        pay.findViewById(R.id.immedilatePay_delivery).performClick();
        pay.findViewById(R.id.immedilatePay_price).performClick();
        s = start(SubmitActivity.class, startedBy(pay)).findViewById(android.R.id.content);
        assertEquals("待付金额", text(s, R.id.submit_price_name));
        assertTrue(orders("2").contains("1002:待发货:货到付款"));
    }

    @Test
    public void cashOnDeliveryShowsTheOrderAndOpensItsDetails() {
        View o = orderScreen();
        o.findViewById(R.id.order_delivery).performClick();
        o.findViewById(R.id.order_submit).performClick();
        Activity submit = start(SubmitActivity.class, startedBy(order));
        View s = submit.findViewById(android.R.id.content);
        assertEquals("待付金额", text(s, R.id.submit_price_name));
        // The four items of the two cart lines total ¥195.8.
        assertEquals("¥195.8", text(s, R.id.submit_order_price));
        // Type "" lists orders of every status, with 5000 first.
        assertEquals("5000:待发货:货到付款", orders("").split(" ")[0]);
        s.findViewById(R.id.submit_order_button).performClick();
        final Activity full = next(submit);
        waitUntil(() -> text(full.findViewById(android.R.id.content), R.id.full_amount_payable_price).equals("¥195.8"));
        // Both screens show one order number: the submit screen prefixes it with 订单号： (full-width
        // colon), the details with 订单编码: (ASCII colon).
        assertEquals(text(s, R.id.submit_order_number).replace("订单号：", "订单编码:"),
                text(full.findViewById(android.R.id.content), R.id.full_order_number));
    }
}
