/*
 * Hosts the app's main screen: four bottom icons switch one frame between the home,
 * classification, shopping-cart and "my" fragments. OnActCreate binds views, registers for
 * EventBus events and starts a one-shot location fix, requesting permissions first on newer
 * systems. initView shows the home tab and sends a version check whose reply in onResponsed may
 * open an update popup. Confirming that popup sets up a progress notification and listener, then
 * downloads the package and installs it when the download is done. fragmentFactory is assigned in
 * initView, and onNewIntent and the EventBus handler rely on that having run.
 */
package tesco.rndchina.com;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tesco.rndchina.com.bean.QuestFramentBean;
import tesco.rndchina.com.classification.fragment.ClassificationFragment;
import tesco.rndchina.com.fragment.FragmentFactory;
import tesco.rndchina.com.home.fragment.HomeFragment;
import tesco.rndchina.com.my.bean.VersionBean;
import tesco.rndchina.com.my.fragment.MyFragment;
import tesco.rndchina.com.progress.interfaces.ProgressListener;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.shopping.fragment.ShoppingFragment;
import tesco.rndchina.com.util.LogUtil;
import tesco.rndchina.com.util.PopupWindowUtils;
import tesco.rndchina.com.util.PreferenceUtil;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.util.VersionUtil;
import tesco.rndchina.com.view.CommomDialog;

/**
 * 主页面
 */

public class MainActivity extends BaseActivity {
    /**
     * Tab icons: clearSelect puts all four back to their unselected image, then the chosen one
     * gets its selected image.
     */
    @BindView(R.id.iv_main_home)
    ImageView iv_main_home;
    @BindView(R.id.iv_main_my)
    ImageView iv_main_my;
    @BindView(R.id.iv_main_shoppingCart)
    ImageView iv_main_shoppingCart;
    /**
     * Assigned in initView; every tab switch in this class reads it.
     */
    FragmentFactory fragmentFactory;
    @BindView(R.id.iv_main_translate)
    ImageView iv_main_translate;
    /**
     * Request code for the combined location and phone-state permission request, matched again in
     * onRequestPermissionsResult.
     */
    public static final int BAIDU_READ_PHONE_STATE = 100;
    private View mPopuView;
    private PopupWindow mVersionPopupWindow;
    private View mVersionPopuView;
    /**
     * Both come from the version reply in onResponsed before the popup is shown; DownApk reads
     * loadUrl, and the cancel button reads isupdate.
     */
    private String loadUrl;
    private String isupdate;
    /**
     * These three are created by creatNotification before DownApk runs, because the progress
     * callback uses the builder and the manager.
     */
    private NotificationManager manager;
    private NotificationCompat.Builder builder;
    private ProgressListener progressListener;


    /**
     * 高德定位 start
     **/
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 高德地图 end
     **/

    @Override
    public int getLayout() {
        return R.layout.main_activity_layout;
    }

    @Override
    public void OnViewClick(View v) {
        // Serves both the tab icons and the update popup's two buttons, because
        // createVersionUpdataPopupwindow registers this activity as their click listener.
        switch (v.getId()) {
            case R.id.iv_main_home:
                //设置图片
                clearSelect();
                iv_main_home.setImageResource(R.mipmap.home_true_ioc);
                switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(HomeFragment.class, false), false);
                break;
            case R.id.iv_main_translate:
                clearSelect();
                iv_main_translate.setImageResource(R.mipmap.translate_true_ioc);
                switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(ClassificationFragment.class, false), false);
                break;
            case R.id.iv_main_shoppingCart:
                clearSelect();
                iv_main_shoppingCart.setImageResource(R.mipmap.shoppingcat_true_ioc);
                switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(ShoppingFragment.class, false), false);
                break;
            case R.id.iv_main_my:
                clearSelect();
                iv_main_my.setImageResource(R.mipmap.my_true_ioc);
                switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(MyFragment.class, false), false);
                break;
            // Confirm on the update popup starts the download with a progress notification.
            case R.id.tv_delete_address_confirm:
                creatNotification();
                break;
            case R.id.tv_delete_address_cancel:
                // When the server marks the update as required ("1"), cancel only shows a toast
                // and leaves the popup open; otherwise dismissing it also nulls
                // mVersionPopupWindow through its dismiss listener.
                if (isupdate.equals("1")) {
                    ShowToast("请更新程序");
                } else {
                    mVersionPopupWindow.dismiss();
                }
                break;
        }
    }

    @BindView(R.id.fl_main_frame)
    FrameLayout flMainFrame;

    private void clearSelect() {
        iv_main_my.setImageResource(R.mipmap.my_false_ioc);
        iv_main_home.setImageResource(R.mipmap.home_false_ioc);
        iv_main_translate.setImageResource(R.mipmap.translate_false_ioc);
        iv_main_shoppingCart.setImageResource(R.mipmap.shoppingcat_false_ioc);
    }


    @Override
    public void initView() {
        // Must be set before the first switchFragment call just below.
        fragmentFactory = FragmentFactory.getInstance();
        clearSelect();
        iv_main_home.setImageResource(R.mipmap.home_true_ioc);
        switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(HomeFragment.class, false), false);
        setViewClick(R.id.iv_main_my);
        setViewClick(R.id.iv_main_home);
        setViewClick(R.id.iv_main_shoppingCart);
        setViewClick(R.id.iv_main_translate);
        // Sends the update check; the reply arrives in onResponsed.
        Version();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        clearSelect();
        // The "statc" extra picks the tab: 0 or missing opens home, any other value opens the
        // shopping cart; for example statc = 2 shows the cart.
        int tab = intent.getIntExtra("statc", 0);
        if (tab == 0) {//首页
            iv_main_home.setImageResource(R.mipmap.home_true_ioc);
            switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(HomeFragment.class, false), false);
        } else {//购物车
            iv_main_shoppingCart.setImageResource(R.mipmap.shoppingcat_true_ioc);
            switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(ShoppingFragment.class, false), false);
        }
    }

    @Override
    public void onResponsed(Request req) {
        // Only the version-check reply is handled here.
        if (req.getApi() == ApiType.UPDATAVERSION) {
            VersionBean version = (VersionBean) req.getData();
            VersionBean.DataBean data = version.getData();

            //并不为空 ，且与VersionCode不同
            if (!Util.isEmpty(data.getVersion_id()) && !data.getVersion_id().equals("" + VersionUtil.getVersionCode(mContext))) {
                isupdate = data.getIsupdate();
                loadUrl = data.getVersion_downurl();
                createVersionUpdataPopupwindow(data.getVersion_content(), data.getVersion_name());
            }
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Below API 23 permissions are granted at install time, so location starts at once; from
        // 23 on they must be requested at runtime.
        if (Build.VERSION.SDK_INT < 23) {
            //低版本手机 直接获取数据即可
            getLoaction();
        } else {
            //高版本手机，请求权限
            requestLocationPermission();
        }
    }

    public void Version() {

        // The form carries the token, typeid "1" and the current version code as text.
        RequestBody body = new FormBody.Builder()
                .add("token", Util.getToken(mContext))
                .add("typeid", "1")
                .add("version_id", VersionUtil.getVersionCode(mContext) + "")
                .build();
        execApi(ApiType.UPDATAVERSION, body);
    }

    private void createVersionUpdataPopupwindow(String content, String versionName) {
        // The popup view is inflated anew on each call, reusing the delete-address layout with its
        // title, text and confirm label replaced.
        mVersionPopuView = View.inflate(mContext, R.layout.popupview_delete_address_layout, null);
        TextView tv_delete_remind = (TextView) mVersionPopuView.findViewById(R.id.tv_delete_remind);
        TextView tv_delete_title = (TextView) mVersionPopuView.findViewById(R.id.tv_delete_title);
        TextView confirm = (TextView) mVersionPopuView.findViewById(R.id.tv_delete_address_confirm);
        TextView cancel = (TextView) mVersionPopuView.findViewById(R.id.tv_delete_address_cancel);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setText("更新");
        tv_delete_title.setText("有新版本：" + versionName);
        tv_delete_remind.setText(content);
        // If a popup is already open, this call closes it and clears the field instead of showing
        // another; otherwise the new window is shown and its dismiss listener resets the field so
        // a later call can show again.
        if (mVersionPopupWindow != null) {
            mVersionPopupWindow.dismiss();
            mVersionPopupWindow = null;
        } else {
            mVersionPopupWindow = PopupWindowUtils.showPopupWindows(mVersionPopuView, R.layout.popupview_delete_address_layout,
                    this, this);
            mVersionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mVersionPopupWindow = null;
                }
            });
        }
    }

    //下载apk
    public void DownApk() {
        // Downloads loadUrl with an empty form body into VersionUtil's download directory under a
        // fixed file name, reporting through progressListener, which must already be set by
        // initListener.
        RequestBody requestBody = new FormBody.Builder()
                .build();
        execDownFileApi(loadUrl, VersionUtil.getDownloadDir(), "Tesco.apk", ApiType.DOWNFILE.setMethod(ApiType.RequestMethod.DOWNFILE), requestBody, progressListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // Only the first result is checked, which is the coarse-location permission, the
                // first one requested; if it is granted, location starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLoaction();
                } else {
                    ShowToast("获取位置权限失败，请手动开启");
                }
                break;

        }
    }


    /**
     * The builder and manager are created and initListener runs before DownApk, because DownApk
     * passes progressListener as it stands at call time.
     */
    public void creatNotification() {
        builder = new NotificationCompat.Builder(MainActivity.this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在下载");
        builder.setAutoCancel(true);
        manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        initListener();
        DownApk();
    }


    private void initListener() {
        progressListener = new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {
                // Percentage from bytes read, multiplied before dividing so integer division keeps
                // precision: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                final int progress = (int) (currentBytes * 100 / contentLength);
                // Each progress callback starts a new thread that posts the notification with id 0
                // and the current percentage.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        builder.setProgress(100, progress, false);
                        manager.notify(0, builder.build());
                        builder.setContentText("下载" + progress + "%");
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // On completion the notification with id 0 is removed and VersionUtil starts the
                // package install.
                if (done) {
                    manager.cancel(0);
                    VersionUtil.installAPK(mContext);
                }
            }
        };
    }

    /**
     * Runs on the main thread for each posted QuestFramentBean; it shows the classification tab
     * with a separate highlighted drawable and passes the bean's name under the "quest" key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuetFragnment(QuestFramentBean questFramentBean) {
        LogUtil.e("LogUtil", "LogUtil");
        clearSelect();
        iv_main_translate.setImageResource(R.drawable.main_class_hong);
        Bundle bundle = new Bundle();
        bundle.putString("quest", questFramentBean.getName());
        switchFragment(R.id.fl_main_frame, fragmentFactory.getFragment(ClassificationFragment.class, false), bundle, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in OnActCreate; the location client is released only if
        // getLoaction created it.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) mLocationClient.onDestroy();
    }

    /***
     * 高德地图 start
     ***/

    /**
     * 初始化定位
     */

    private void getLoaction() {
        // Built on the application instance, with high accuracy and a single fix;
        // setOnceLocationLatest asks for the most recent fix, delivered to mLocationListener.
        mLocationClient = new AMapLocationClient(MyApplication.application);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 高德地图 end
     ***/


    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit values: 0x0A becomes "A", then "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon that follows the last pair.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void requestLocationPermission() {
        // If any one of the three permissions is missing, all three are requested together and the
        // answer arrives in onRequestPermissionsResult with code 100; if all are granted, location
        // starts directly.
        if (ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mContext, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            ShowToast("没有权限,请手动开启定位权限");
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义)
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"}, BAIDU_READ_PHONE_STATE);
        } else {
            getLoaction();//定位
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is skipped and the exit confirmation dialog opens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {

        new CommomDialog(mContext, R.style.dialog, "确定退出程序", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // On confirm the activity finishes and the app kills its own process; the dialog
                // is dismissed in both cases.
                if (confirm) {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                dialog.dismiss();
            }
        }).setTitle("提示").show();

    }

    /**
     * A null result is ignored, and error code 0 means success: the city is saved as "address" in
     * the "User" preferences and push is stopped. Any other code is logged with its code and info.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    LogUtil.e("getErrorCode", aMapLocation.getCity());
                    JPushInterface.stopPush(MyApplication.application);
                    PreferenceUtil preferenceUtil = new PreferenceUtil();
                    preferenceUtil.init(mContext, "User");
                    preferenceUtil.putString("address", aMapLocation.getCity());
                } else {
                    LogUtil.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }

            }
        }
    };

}
