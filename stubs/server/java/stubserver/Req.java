/*
 * Part of the stand-in for the app's backend server (see StubServer). One API request: its form
 * fields (urlencoded or multipart), uploaded files, and the base URL the client used.
 */
package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    /** One uploaded file part. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** Chinese names of the fields, for the "…不能为空" message. */
    private static final Map<String, String> LABELS = new HashMap<>();

    static {
        String[] l = {"user_mobile", "手机号", "user_password", "密码", "code", "验证码", "goodsid", "商品",
                "objectid", "商品规格", "number", "数量", "cartids", "购物车商品", "is_select", "选择状态",
                "orderid", "订单", "addressid", "收货地址", "paymentid", "支付方式", "handle", "操作类型",
                "addr_name", "收货人", "addr_mobile", "联系电话", "addr_detail", "详细地址", "province_name", "省份",
                "city_name", "城市", "area_name", "区县", "appid", "第三方账号", "type", "类型",
                "user_username", "昵称", "detailid", "订单商品", "return_type", "售后类型", "return_mobile", "联系电话",
                "return_username", "联系人", "return_desc", "问题描述", "returnid", "售后申请", "tailinfo", "评价内容"};
        for (int i = 0; i < l.length; i += 2) LABELS.put(l[i], l[i + 1]);
    }

    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    /** "http://" + the Host header: absolute URLs in answers point back at this server. */
    String base;
    /** Success message; handlers set it, the default is "操作成功". */
    String message;

    /** First value of a field, "" when absent. */
    String p(String key) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    List<String> all(String key) {
        List<String> v = params.get(key);
        return v == null ? new ArrayList<String>() : v;
    }

    boolean has(String key) {
        return params.containsKey(key);
    }

    /** A required field, trimmed; empty gives the failure "<label>不能为空". */
    String need(String key) {
        String v = p(key).trim();
        if (v.isEmpty()) {
            String label = LABELS.get(key);
            throw new Shop.Fail((label == null ? key : label) + "不能为空");
        }
        return v;
    }

    /** The 1-based page number; absent or bad gives 1. */
    int page() {
        try {
            return Math.max(1, Integer.parseInt(p("page").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    void add(String key, String value) {
        List<String> v = params.get(key);
        if (v == null) params.put(key, v = new ArrayList<>());
        v.add(value);
    }

    /** Adds the fields of an application/x-www-form-urlencoded body or query string. */
    void addForm(String form) {
        if (form == null || form.isEmpty()) return;
        try {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Shop.Fail("请求格式错误");
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** Adds the fields and files of a multipart/form-data body. */
    void addMultipart(byte[] body, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) throw new Shop.Fail("请求格式错误");
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = NAME.matcher(head);
            if (n.find()) {
                Matcher f = FILENAME.matcher(head);
                if (f.find()) files.put(n.group(1), new Upload(f.group(1), content));
                else add(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
