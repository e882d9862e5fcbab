package tesco.rndchina.com;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Gestures and server look-ups shared by the home, search, category and goods job tests. */
public abstract class AreaJobs extends TestSupport {

    /** A finger pull of dy px on the refresh layout (down &gt; 0 refreshes, up &lt; 0 loads more), then the 2 s wait. */
    static void pull(ViewGroup refresh, int dy) {
        // The user first scrolls the content to the end they pull at.
        int way = dy < 0 ? 1 : -1;
        for (int i = 0; i < refresh.getChildCount(); i++) {
            for (int n = 0; n < 5 && refresh.getChildAt(i).canScrollVertically(way); n++) refresh.getChildAt(i).scrollBy(0, way * 100000);
        }
        long t = SystemClock.uptimeMillis();
        int[] ys = {300, 300 + dy / 4, 300 + dy / 2, 300 + dy};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, ys[i], 0);
            refresh.dispatchTouchEvent(e);
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    /** The item view at position, after laying the list out tall enough to hold it. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapItem(RecyclerView list, int position) {
        item(list, position).performClick();
    }

    /** Text of a view in the item at position. */
    static String itemText(RecyclerView list, int position, int id) {
        return text(item(list, position), id);
    }

    /** Waits until the progress dialog shown last is closed by the reply. */
    static void settle() {
        final android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitUntil(() -> !d.isShowing());
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Whether the image view shows the given picture resource. */
    static boolean shows(ImageView v, int res) {
        return v.getDrawable().getConstantState() == v.getResources().getDrawable(res).getConstantState();
    }

    /** A form POST to the stand-in server; returns its whole answer. */
    static JsonObject ask(String path, String... keysAndValues) {
        try {
            FormBody.Builder b = new FormBody.Builder();
            for (int i = 0; i < keysAndValues.length; i += 2) b.add(keysAndValues[i], keysAndValues[i + 1]);
            String body = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(System.getProperty("tesco.server") + path).post(b.build()).build()).execute().body().string();
            return new JsonParser().parse(body).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
