/*
 * Runs the personal-center screen: a header with name, sex icon and avatar, four order shortcuts,
 * service rows and a web view. initView registers the tappable ids, and OnViewClick sends each one
 * to an activity, most of them only when Util.needsLogin returns false. onStart redraws the header
 * from the stored token, name, image and sex. When UserActivity returns result 10001,
 * onActivityResult requests GETUSERINFO, and onResponsed saves the reply to the "User" preferences
 * and redraws the name and avatar. The phone row checks CALL_PHONE on API 23 and above and asks
 * for confirmation in a dialog before dialing.
 */
package tesco.rndchina.com.my.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseFragment;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.activity.CollectionActivity;
import tesco.rndchina.com.my.activity.HelpActivity;
import tesco.rndchina.com.my.activity.LoginActivity;
import tesco.rndchina.com.my.activity.MessesActivity;
import tesco.rndchina.com.my.activity.MyOderActivity;
import tesco.rndchina.com.my.activity.RepairActivity;
import tesco.rndchina.com.my.activity.Setup_Activity;
import tesco.rndchina.com.my.activity.UserActivity;
import tesco.rndchina.com.my.bean.Register;
import tesco.rndchina.com.my.bean.RegisterData;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.LogUtil;
import tesco.rndchina.com.util.PreferenceUtil;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.view.CommomDialog;
import tesco.rndchina.com.view.GlideCircleTransform;

public class MyFragment extends BaseFragment {
    /**
     * Holds the login prompt while no token is stored and the saved name otherwise. Both onStart
     * and onResponsed write to it.
     */
    @BindView(R.id.my_name) TextView name;
    @BindView(R.id.my_sex) ImageView sex;
    @BindView(R.id.my_img) ImageView img;
    @BindView(R.id.webview) WebView webView;
    /**
     * Sent as the "check" extra to MyOderActivity: full=1, payment=2, receipt=3, complete=4.
     */
    private int pager;
    @Override
    public int getLayout() {

        return R.layout.fragment_my_layout;
    }

    /**
     * Each of the eleven ids registered here has its own case in OnViewClick.
     */
    @Override
    public void initView() {
        name.setText("登录");
        setTitle("个人中心");

        setViewClick(R.id.my_Setup);
        setViewClick(R.id.my_collection);
        setViewClick(R.id.my_user_layout);
        setViewClick(R.id.iv_title_layout_right);
        setViewClick(R.id.my_customer_service);
        setViewClick(R.id.my_order_full);
        setViewClick(R.id.my_order_payment);
        setViewClick(R.id.my_order_receipt);
        setViewClick(R.id.my_order_complete);
        setViewClick(R.id.my_order_return);
        setViewClick(R.id.my_phone);

        initWebview();



    }

    /**
     * On devices that call this overload of shouldOverrideUrlLoading, returning true stops tapped
     * links from loading in the view, so the view keeps showing the first page.
     */
    private void initWebview() {
        webView.loadUrl("http://www.baidu.com");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    /**
     * With CALL_PHONE already granted, the confirm dialog opens straight away. Otherwise the
     * fragment shows a toast and asks for the permission with request code 100, and no dialog
     * appears on that tap.
     */
    public void requestCallPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ShowToast("没有权限,请手动开启定位权限");
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
        } else {
            // 有权限，进行操作
            callPhone();
        }
    }

    @Override
    public void OnViewClick(View v) {
        // One Intent per tap. The matching case fills it in, or, for the four order rows, passes
        // it on to setFull.
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.iv_title_layout_right:
                if(intent == null) {
                    intent = new Intent();
                }
                // The screen opens only when Util.needsLogin returns false. Otherwise the tap does
                // nothing.
                if(!Util.needsLogin(mContext)) {
                    intent.setClass(getContext(), MessesActivity.class);
                    startActivity(intent);
                }
                break;
            // A stored token opens UserActivity with request code 10001, which onActivityResult
            // checks for. With no token, LoginActivity opens with flag 1.
            case R.id.my_user_layout:
                if(intent == null) {
                    intent = new Intent();
                }
                // This row checks for an empty token instead of Util.needsLogin, and sends the user
                // to login when none is stored.
                if(!Util.isEmpty(Util.getToken(mContext))) {
                    intent.setClass(getActivity(), UserActivity.class);
                    startActivityForResult(intent, 10001);
                }else{
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("flag",1);
                    startActivity(intent);
                }
                break;
            // The four order rows differ only in the check value. For example, tapping
            // my_order_receipt stores 3 and opens MyOderActivity with check=3.
            case R.id.my_order_full:
                pager=1;
                setFull(intent, pager);

                break;
            case R.id.my_order_payment:
                pager=2;
                setFull(intent, pager);
                break;
            case R.id.my_order_receipt:
                pager=3;
                setFull(intent, pager);
                break;
            case R.id.my_order_complete:
                pager=4;
                setFull(intent, pager);
                break;
            case R.id.my_order_return:
                //退款/售后
                if(intent == null) {
                    intent = new Intent();
                }
                if(!Util.needsLogin(mContext)) {
                    intent.setClass(getContext(), RepairActivity.class);
                    startActivity(intent);
                }
                break;
            // The only row that opens its screen without any login or token check.
            case R.id.my_customer_service://客服
                if(intent == null) {
                    intent = new Intent();
                }
                intent.setClass(getActivity(),HelpActivity.class);
                intent.putExtra("state",3);
                startActivity(intent);

                break;
            case R.id.my_collection://收藏
                if(intent == null) {
                    intent = new Intent();
                }
                if(!Util.needsLogin(mContext)) {
                    intent.setClass(getActivity(), CollectionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_phone:

                // From API 23, CALL_PHONE is granted at runtime, so it is checked first. Older
                // versions grant it at install time, and the dialog opens at once.
                if (Build.VERSION.SDK_INT >= 23){
                    requestCallPermission();
                } else {
                    callPhone();

                }

                break;
            case R.id.my_Setup:
                if(intent == null) {
                    intent = new Intent();
                }
                if(!Util.needsLogin(mContext)) {
                    intent.setClass(getActivity(), Setup_Activity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * The dialog closes whether or not the user confirms. Only a confirm starts an ACTION_CALL
     * intent, and that needs CALL_PHONE to be granted.
     */
    private void callPhone() {
        new CommomDialog(getContext(), R.style.dialog, "400-000-0000", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "400-000-0000"));
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        }).setTitle("提示").show();
    }

    @Override
    public void onResponsed(Request req) {
        // Only GETUSERINFO is handled here. The reply is saved first, and the header is then
        // redrawn from the stored values through the Util getters.
        if(req.getApi()== ApiType.GETUSERINFO) {
            Register login = (Register) req.getData();
            RegisterData data = login.getData();
            LogUtil.e("Token", data.getToken());
            PreferenceUtil preferenceUtil = new PreferenceUtil();
            preferenceUtil.init(mContext, "User");
            preferenceUtil.putString("userName", data.getUser_username());
            preferenceUtil.putString("img", data.getUser_pics());
            // user_ismessage arrives as text and is parsed here. A value that is not a decimal
            // integer throws NumberFormatException before the name and avatar are updated.
            preferenceUtil.putInt("deviceinfo", Integer.valueOf(data.getUser_ismessage()));
            name.setText(Util.getName(mContext));
            // The avatar load is skipped when no image path is stored. Otherwise the URL is
            // Util.getHTTPS() followed by the stored path, drawn as a circle.
            if(!Util.isEmpty(Util.getImg(mContext))) {
                Glide.with(this)
                        .load(Util.getHTTPS() + Util.getImg(mContext))
                        .transform(new GlideCircleTransform(mContext))
                        .into(img);
            }
        }
    }

    /**
     * The pager parameter hides the field of the same name, and the activity opens only when
     * Util.needsLogin returns false. With no login, the tap has no effect.
     */
    private void setFull(Intent intent, int pager) {
        if(intent == null) {
            intent = new Intent();
        }
        if(!Util.needsLogin(mContext)) {
            intent.putExtra("check",pager);
            intent.setClass(getContext(), MyOderActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs each time the fragment starts, so the header follows any login or logout done on other
     * screens. An empty token puts back the default text and images.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(Util.isEmpty(Util.getToken(mContext))){
            name.setText("登录");
            Drawable drawable = getResources().getDrawable(R.mipmap.detail);
            drawable.setBounds(0, 0, 0, 0);
            // Removes any icon next to the name while the user is logged out.
            name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            sex.setImageResource(R.mipmap.my_sex_male_image);
            img.setImageResource(R.mipmap.my_head_image);
        }else{
            name.setText(Util.getName(mContext));
            Glide.with(mContext)
                    .load(Util.getHTTPS() + Util.getImg(mContext))
                    .transform(new GlideCircleTransform(mContext))
                    .into(img);
            // Compares the stored sex with a fixed string. Any other value, including an empty
            // one, gets the second icon.
            if(Util.getSex(mContext).equals("男")){
                sex.setImageResource(R.mipmap.my_sex_male_image);
            }else{
                sex.setImageResource(R.mipmap.my_sex_image);
            }
        }
    }

    /**
     * Only request 10001, started from my_user_layout, combined with result 10001 triggers a
     * GETUSERINFO refresh with the current token. Any other combination leaves the header for
     * onStart to redraw.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10001:
            switch (resultCode){
                case 10001:
                    RequestBody requestBody=new FormBody.Builder().add("token", Util.getToken(mContext)).build();
                    execApi(ApiType.GETUSERINFO,requestBody);
                    break;
            }
            break;
        }
    }
}
