/*
 * Tests Request.executeNetworkApi against the StubServer started by TestSupport: parsing success
 * into the API's bean, passing on the server's error message, a refused connection, a multipart
 * upload with progress, and a download with progress. api builds each Request from an ApiType and
 * a body. run sends it, asserts the callback comes on the main looper, stores the Request in reply
 * and spins the looper until it is set.
 */
package tesco.rndchina.com;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import tesco.rndchina.com.callback.OnApiDataReceivedCallback;
import tesco.rndchina.com.my.bean.Register;
import tesco.rndchina.com.progress.body.ProgressRequestBody;
import tesco.rndchina.com.progress.interfaces.ProgressListener;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.App;
import tesco.rndchina.com.protocol.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Request's branches against the stand-in server, on the main thread as the screens get them. */
public class RequestTest extends TestSupport {
    /**
     * JUnit makes a new instance per test, so this starts null in each and is set only by the
     * callback.
     */
    private Request reply;

    private Request run(Request req) {
        req.executeNetworkApi(new OnApiDataReceivedCallback() {
            @Override
            public void onResponse(Request r) {
                // Screens touch views in this callback, so it must arrive on the main thread.
                assertTrue(android.os.Looper.myLooper() == android.os.Looper.getMainLooper());
                reply = r;
            }
        }, App.getApp());
        // waitUntil idles the main looper, which is where the callback is delivered.
        waitUntil(() -> reply != null);
        return reply;
    }

    private static Request api(ApiType api, okhttp3.RequestBody body) {
        Request req = new Request();
        req.setApi(api);
        req.setRequestBody(body);
        return req;
    }

    @Test
    public void successParsesIntoTheApisBean() {
        Request r = run(api(ApiType.LOGIN, new FormBody.Builder()
                .add("user_mobile", PHONE).add("user_password", PASSWORD).build()));
        assertTrue(r.isSuccess());
        // The LOGIN reply is parsed into Register, and a non-empty token shows the data part was
        // filled.
        assertFalse(((Register) r.getData()).getData().getToken().isEmpty());
    }

    @Test
    public void serverErrorCodeGivesTheServersMessage() {
        // The wrong password makes the server answer with an error code, and getErrorMsg must
        // carry that reply's message.
        Request r = run(api(ApiType.LOGIN, new FormBody.Builder()
                .add("user_mobile", PHONE).add("user_password", "wrong1").build()));
        assertFalse(r.isSuccess());
        assertEquals(r.getData().getMessage(), r.getErrorMsg());
        assertFalse(r.getErrorMsg().isEmpty());
    }

    @Test
    public void networkFailureGivesAMessage() throws Exception {
        // Binding port 0 takes a free port. Closing it at once leaves nothing listening there, so
        // the connection is refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        Request req = api(ApiType.DOWNFILE.setMethod(ApiType.RequestMethod.DOWNFILE), new FormBody.Builder().build());
        req.setLoadUrl("http://127.0.0.1:" + port + "/download/app.apk");
        Request r = run(req);
        assertFalse(r.isSuccess());
        // A connection failure yields this fixed message rather than a server message.
        assertEquals("网络连接失败", r.getErrorMsg());
    }

    @Test
    public void fileUploadPostsMultipartWithProgress() throws Exception {
        String token = login();
        File pic = File.createTempFile("avatar", ".jpg");
        FileOutputStream out = new FileOutputStream(pic);
        // 20000 zero bytes give the upload body a known, non-zero length.
        out.write(new byte[20000]);
        out.close();
        final List<Boolean> done = new ArrayList<>();
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(long current, long total, boolean finished) {
                // Only the finished call is counted, and the test expects exactly one.
                if (finished) done.add(true);
            }
        };
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("user_username", "Upload")
                .addFormDataPart("user_pics", "heand.jpg",
                        new ProgressRequestBody(0, MediaType.parse("image/jpeg"), pic, listener)).build();
        Request r = run(api(ApiType.UPDATAUESR.setMethod(ApiType.RequestMethod.FILE), body));
        // On failure, the error message becomes the assertion text.
        assertTrue(r.getErrorMsg(), r.isSuccess());
        assertEquals(1, done.size());
    }

    @Test
    public void downloadSavesTheFileAndEndsOnceAsDone() {
        final List<long[]> calls = new ArrayList<>();
        File dir = new File(App.getApp().getCacheDir(), "dl");
        Request req = api(ApiType.DOWNFILE.setMethod(ApiType.RequestMethod.DOWNFILE), new FormBody.Builder().build());
        // The tesco.server property is set by TestSupport.server to the stub's local address.
        req.setLoadUrl(System.getProperty("tesco.server") + "/download/app.apk");
        req.setFileDir(dir.getPath());
        req.setFilename("Tesco.apk");
        // Without setProgress(true), the listener is not expected to be called.
        req.setProgress(true);
        final File saved = new File(dir, "Tesco.apk");
        req.setListener(new ProgressListener() {
            @Override
            public void onProgress(long current, long total, boolean finished) {
                // Each call records current, total, the finished flag as 1 or 0, and the saved
                // file's length at that moment.
                calls.add(new long[]{current, total, finished ? 1 : 0, saved.length()});
            }
        });
        assertTrue(run(req).isSuccess());
        long[] last = calls.get(calls.size() - 1);
        // The last call must be the finished one, with current equal to the file's final size, and
        // the file already fully written when it fires.
        assertEquals(1, last[2]);
        assertEquals(saved.length(), last[0]);
        assertEquals(saved.length(), last[3]);
        for (long[] c : calls) {
            assertTrue(c[1] > 0);
            // Every total is positive, and no call before the last reports finished.
            if (c != last) assertEquals(0, c[2]);
        }
    }
}
