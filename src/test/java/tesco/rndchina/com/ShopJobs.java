package tesco.rndchina.com;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the cart, order and payment job tests: the server's state and user gestures. */
public abstract class ShopJobs extends TestSupport {
    protected String token;

    /** Posts to the stand-in server as the app would, with the logged-in token; gives the answer. */
    protected JsonObject api(String path, String... kv) {
        try {
            FormBody.Builder b = new FormBody.Builder().add("token", token);
            for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
            String body = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(System.getProperty("tesco.server") + path).post(b.build()).build()).execute().body().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** "cartid:number:is_select" of every cart line the server holds, joined by spaces. */
    protected String cart() {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : api("/api/cart/getShoppingCartListInfo").getAsJsonObject("data").getAsJsonArray("cartList")) {
            JsonObject c = e.getAsJsonObject();
            b.append(b.length() == 0 ? "" : " ").append(c.get("cartid").getAsString()).append(':')
                    .append(c.get("number").getAsString()).append(':').append(c.get("is_select").getAsString());
        }
        return b.toString();
    }

    /** "addressid:name:area_id:is_default" of every address the server holds, default first. */
    protected String addresses() {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : api("/api/UserAddress/getUserAddressListInfo").getAsJsonArray("data")) {
            JsonObject a = e.getAsJsonObject();
            b.append(b.length() == 0 ? "" : " ").append(a.get("addressid").getAsString()).append(':')
                    .append(a.get("addr_name").getAsString()).append(':').append(a.get("area_id").getAsString())
                    .append(':').append(a.get("is_default").getAsString());
        }
        return b.toString();
    }

    /** "orderid:status text:pay_name" of the user's orders (newest first); type "1" = awaiting payment. */
    protected String orders(String type) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : api("/api/userorder/getUserOrderListInfo", "type", type, "page", "1").getAsJsonArray("data")) {
            JsonObject o = e.getAsJsonObject();
            b.append(b.length() == 0 ? "" : " ").append(o.get("orderid").getAsString()).append(':')
                    .append(o.get("buttion_str").getAsString()).append(':').append(o.get("pay_name").getAsString());
        }
        return b.toString();
    }

    /** The payable total the server computes for the selected lines. */
    protected String payable() {
        return api("/api/cart/getShoppingCartPriceInfo").getAsJsonObject("data").get("paymentPrice").getAsString();
    }

    /** Lets the app's delayed work (postDelayed) run. */
    protected static void pass(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the replies still on their way come in (half a second). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) waitUntil(() -> true);
    }

    /** The row shown at position i of a list. */
    protected static View row(RecyclerView list, int i) {
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** A finger drag over the view from (x0,y0) to (x1,y1), as the touch events Android would send. */
    protected static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
