/*
 * Application subclass that registers the WeChat and QQ share keys in its constructor, then in
 * onCreate publishes itself through App and a static field, stores the screen size in static
 * fields and starts JPush in debug mode. Other classes reach the application through
 * MyApplication.application, as MainActivity does for location.
 */
package tesco.rndchina.com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

import tesco.rndchina.com.protocol.App;
import tesco.rndchina.com.util.MyToast;

public class MyApplication extends Application {
    public static final String APPID_WX="YOUR_WX_APP_ID";
   /**
    * Set in onCreate, so it is null before the application has been created.
    */
   public static MyApplication application;
    public static final String AppSecret_WX="YOUR_WX_APP_SECRET";
    public static final String APPID_QQ="YOUR_QQ_APP_ID";
    public static final String AppKEY_QQ="YOUR_QQ_APP_KEY";
    public List<Activity> unDestroyActivityList = new ArrayList();
    /**
     * Screen width and height in pixels, filled by getScreen from onCreate; both stay 0 until
     * then.
     */
    public static int W = 0;
    public static int H = 0;
    private MyToast toast;
    /**
     * The constructor runs before onCreate, so the share keys are registered before any activity
     * starts.
     */
    public MyApplication(){
        PlatformConfig.setWeixin(MyApplication.APPID_WX, MyApplication.AppSecret_WX);
        PlatformConfig.setQQZone(MyApplication.APPID_QQ, MyApplication.AppKEY_QQ);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        App.setApp(this);
        application=this;
        getScreen(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public void showToast(String info){
        toast = MyToast.makeText(this, info, Toast.LENGTH_SHORT);
        toast.show();

    }
    public void  getScreen(Context aty) {
        DisplayMetrics dm = aty.getResources().getDisplayMetrics();
        H = dm.heightPixels;
        W = dm.widthPixels;

    }
}
