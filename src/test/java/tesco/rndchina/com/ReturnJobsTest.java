/*
 * Tests the after-sale flow. The first test goes from an order's goods list to a service request
 * form with picked pictures and checks the record the server stores. The second checks the returns
 * list's paging, statuses, a detail screen and the reload on return. Screens are chained with
 * forward and back so each covered activity is paused, stopped and resumed as on a real stack. The
 * app's results are then checked with direct api calls using the login token.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import tesco.rndchina.com.my.activity.FullActivity;
import tesco.rndchina.com.my.activity.RepairActivity;
import tesco.rndchina.com.protocol.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ReturnJobsTest extends TestSupport {

    /**
     * Writes a blank 40×30 PNG into the cache directory with ImageIO, giving the picker result a
     * real file URI.
     */
    private static File picture(String name) throws Exception {
        File f = new File(App.getApp().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    @Test
    public void afterSaleRequestFromTheGoodsListOfAnOrder() throws Exception {
        String token = login();
        // Opens order 1006 directly; the id and position extras stand in for the tap on the order
        // list.
        ActivityController<FullActivity> full = open(FullActivity.class,
                new Intent(App.getApp(), FullActivity.class).putExtra("id", "1006").putExtra("position", 3));
        // The status text comes from the order's server reply, so the test waits for it before
        // tapping.
        waitUntil(() -> text(full.get().getWindow().getDecorView(), R.id.full_order_statc).equals("订单状态:待收货"));
        full.get().findViewById(R.id.full_order_count).performClick();
        ActivityController<Activity> goods = forward(full);
        RecyclerView goodsList = (RecyclerView) goods.get().findViewById(R.id.commodity_list_view);
        // The first goods row's service button opens the request form.
        row(goodsList, 0).findViewById(R.id.item_commodity_service).performClick();
        ActivityController<Activity> service = forward(goods);
        Activity s = service.get();
        // This choice is what the server record later shows as return_type 1.
        s.findViewById(R.id.service_return_change).performClick();

        // Six pictures from the system picker fill the grid, then one removed again.
        RecyclerView pics = (RecyclerView) s.findViewById(R.id.service_good_imgs);
        // Row 0 of the empty grid is the add slot, which starts the system picker for result.
        row(pics, 0).findViewById(R.id.item_pager_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
        // One ClipData with six URIs, a to f, mimics a multi-select in the picker.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture("a.png")));
        for (String name : new String[]{"b.png", "c.png", "d.png", "e.png", "f.png"}) {
            clip.addItem(new ClipData.Item(Uri.fromFile(picture(name))));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // Six pictures give six rows; at six no add slot is shown.
        waitUntil(() -> rows(pics) == 6);
        // Idles the looper for 1.5 s of real time so work started on the picked pictures can
        // progress.
        settle(1500);

        // Name and phone but no reason: refused.
        type(s, R.id.service_name_edit, "王五");
        type(s, R.id.service_phone_edit, "13700137000");
        s.findViewById(R.id.service_submit).performClick();
        // Missing the reason, the form stays open with this toast.
        assertEquals("请填写备注", toast());
        assertFalse(s.isFinishing());

        type(s, R.id.service_good_edit, "包装破损，想换一件");
        // Removing row 1 leaves five pictures, and the add slot comes back, so the count is still
        // 6.
        row(pics, 1).findViewById(R.id.itme_pager_delete).performClick();
        assertEquals("five pictures and the add slot", 6, rows(pics));
        s.findViewById(R.id.service_submit).performClick();  // the five are still being compressed
        assertEquals("图片处理中，请稍候", toast());
        assertFalse(s.isFinishing());
        // After more waiting, the same submit is accepted and the form finishes.
        settle(1500);
        s.findViewById(R.id.service_submit).performClick();
        waitFinishing(s);
        assertEquals("申请已提交，请等待处理", toast());
        // Back on the goods list, row 1 holds detail 10061 with its service button hidden, the
        // same detail the stored record names below.
        back(service, goods);
        assertEquals(View.GONE, row(goodsList, 1).findViewById(R.id.item_commodity_service).getVisibility());
        assertEquals("10061", ((tesco.rndchina.com.my.adapter.CommodityListAdapter) goodsList.getAdapter())
                .getDataList().get(1).getDetailid());

        // Takes the first return on page 1 of the account's list and reads its full record.
        String id = api("/api/Userorderreturn/getUserOrderReturnListInfo", "token", token, "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("returnid").getAsString();
        JsonObject r = api("/api/Userorderreturn/getUserOrderReturnOneInfo", "token", token, "returnid", id)
                .getAsJsonObject("data");
        assertEquals("10061", r.get("detailid").getAsString());
        assertEquals("1", r.get("return_type").getAsString());
        assertEquals("王五", r.get("return_username").getAsString());
        assertEquals("13700137000", r.get("return_mobile").getAsString());
        assertEquals("包装破损，想换一件", r.get("return_desc").getAsString());
        // Only the five pictures left after the removal were sent.
        assertEquals(5, r.getAsJsonArray("return_pics").size());
    }

    @Test
    public void returnsListWithStatusAndDetailsAsRequested() {
        String token = login();
        // Three newer returns: five in all, so the first page (4) leaves one for a load-more.
        for (String detail : new String[]{"10051", "10061", "10071"}) {
            // Returns are added straight through the API, without the form.
            api("/api/userorderreturn/addUserOrderReturnInfo", "token", token, "detailid", detail, "return_type", "1",
                    "return_username", "王五", "return_mobile", "13700137000", "return_desc", "换货");
        }
        ActivityController<RepairActivity> c = open(RepairActivity.class, new Intent(App.getApp(), RepairActivity.class));
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.repair_recyView);
        // The first page holds 4 of the 5 returns.
        waitUntil(() -> rows(list) == 4);
        // A pull down reloads page 1, so the count stays at 4 once the progress dialog closes.
        pull(c.get().findViewById(R.id.repair_refresh), true);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, rows(list));
        // A pull up at the end loads the next page, adding the fifth return.
        pull(c.get().findViewById(R.id.repair_refresh), false);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, rows(list));
        // The status text differs by row, so the server's states must map to the shown labels.
        assertEquals("等待处理", text(row(list, 3), R.id.item_repair_statc));
        assertEquals("同意", text(row(list, 4), R.id.item_repair_statc));

        // Opening row 3's details pauses and stops the list screen.
        row(list, 3).findViewById(R.id.item_repair_layout).performClick();
        ActivityController<Activity> details = forward(c);
        View d = details.get().getWindow().getDecorView();
        // The detail fields are filled from a server reply, so the test waits until the type text
        // is set.
        waitUntil(() -> !text(d, R.id.repair_return_change).isEmpty());
        assertEquals("等待处理", text(d, R.id.repair_order_statc));
        assertEquals("退货", text(d, R.id.repair_return_change));
        assertEquals("苹果有磕碰，申请退货。", text(d, R.id.repair_good_text));
        assertEquals("张三", text(d, R.id.repair_name));
        assertEquals("13800138000", text(d, R.id.repair_phone));
        assertEquals(2, rows((RecyclerView) d.findViewById(R.id.repair_good_imgs)));
        // Returning resumes the list, which reloads page 1.
        back(details, c);
        // Waits until the reload's reply replaces the five-row list.
        waitUntil(() -> rows(list) != 5);
        assertEquals("a return reloads page 1 in place of the list", 4, rows(list));
    }
}
