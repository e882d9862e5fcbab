/*
 * Abstract base activity that locks the screen to portrait, sets the subclass layout, binds it
 * with ButterKnife and wires an optional title bar. Subclasses fill in the abstract hooks, which
 * onCreate calls in a fixed order: layout, title lookup, OnActCreate, then initView. Network calls
 * build a Request with this activity as the callback, and onResponse sends each result to
 * onResponsed or onResponsedError. Clicks from the title bar and from setViewClick(int) reach
 * onClick, which forwards them to OnViewClick. One ProgressDialog field is shared by the show and
 * dismiss helpers.
 */
package tesco.rndchina.com;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import im.quar.autolayout.AutoLayoutActivity;

import okhttp3.RequestBody;

import tesco.rndchina.com.callback.OnApiDataReceivedCallback;
import tesco.rndchina.com.progress.interfaces.ProgressListener;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.App;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.LogUtil;

public abstract class BaseActivity extends AutoLayoutActivity implements OnApiDataReceivedCallback, View.OnClickListener {
    public Context mContext;
    private ProgressDialog progressDialog;
    private RelativeLayout rl_title_layout;
    private ImageView iv_title_layout_back;
    private ImageView iv_title_layout_right;
    private TextView tv_title_layout_right;
    private TextView tv_title_layout_title;

    /**
     * Set only when the layout contains rl_title_layout; every title setter checks it and does
     * nothing when it is false, so the setters are no-ops on layouts without a title bar.
     */
    private boolean loadTitle = false; //是否已经加载Title

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // Registers this activity in the list held by the App singleton when it is created.
        App.getApp().unDestroyActivityList.add(this);
        // A layout id of 0 skips setContentView and ButterKnife binding; binding has to come after
        // setContentView because it looks views up in the content.
        if (getLayout() != 0) {
            setContentView(getLayout());
            ButterKnife.bind(this);
        }
        // The title fields are looked up only when the title bar container exists in the content.
        if (findViewById(R.id.rl_title_layout) != null) {
            loadTitle();
            loadTitle = true;
        }
        // OnActCreate runs before initView, and both already see the bound views and the title
        // fields.
        OnActCreate(savedInstanceState);
        initView();
    }


    @Override
    public void onResponse(Request req) {
        // The base class never dismisses the progress dialog on success, so onResponsed must call
        // disMissDialog itself if a dialog was shown.
        if (req.isSuccess()) {
            onResponsed(req);
        } else {
            onResponsedError(req);
        }
    }

    //加载Title
    private void loadTitle() {
        rl_title_layout = (RelativeLayout) findViewById(R.id.rl_title_layout);
        iv_title_layout_back = (ImageView) findViewById(R.id.iv_title_layout_back);
        iv_title_layout_right = (ImageView) findViewById(R.id.iv_title_layout_right);
        tv_title_layout_right = (TextView) findViewById(R.id.tv_title_layout_right);
        tv_title_layout_title = (TextView) findViewById(R.id.tv_title_layout_title);

    }

    //设置标题
    public void setTitle(String title) {
        if (loadTitle == true) {
            tv_title_layout_title.setVisibility(View.VISIBLE);
            tv_title_layout_title.setText(title);
        }
    }
    //设置右上角文字
    public void setRightText(String text){
        // The right text and the right image both use this activity as their listener, so their
        // clicks arrive in OnViewClick and must be told apart by v.getId().
        if(loadTitle){
            tv_title_layout_right.setVisibility(View.VISIBLE);
            tv_title_layout_right.setText(text);
            tv_title_layout_right.setOnClickListener(this);
        }
    }
    //设置左上角默认返回图片
    public void setLeftIamgeBack() {
        if (loadTitle == true) {
            iv_title_layout_back.setVisibility(View.VISIBLE);
            // The back arrow gets its own listener rather than this activity, so its click reaches
            // onTitleBackClick and never OnViewClick.
            iv_title_layout_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleBackClick();
                }
            });
        }
    }
    //配置左上角返回事件
    public void onTitleBackClick() {
        // The default back action closes the activity; subclasses override this to intercept it.
        finish();
    }

    //设置右上角图片的事件
    public void setRightImage(int imageRes) {
        if (loadTitle) {
            iv_title_layout_right.setVisibility(View.VISIBLE);
            iv_title_layout_right.setImageResource(imageRes);
            iv_title_layout_right.setOnClickListener(this);
        }
    }

    //设置View的点击事件
    public View setViewClick(int resId, View.OnClickListener clickListener) {
        // Returns null when the id is not in the content, and in that case no listener is set.
        View view = findViewById(resId);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        OnViewClick(v);
    }

    public View setViewClick(int resId) {
        return setViewClick(resId, this);
    }

    public void ShowToast(String msg) {
        App.getApp().showToast(msg);
    }

    public void onResponsedError(Request req) {
        // Shows and logs the request's error text, then closes any progress dialog so that a
        // failed call does not leave it showing.
        ShowToast(req.getErrorMsg());
        LogUtil.e("请求失败", req.getErrorMsg());
        disMissDialog();
    }

    public void execApi(ApiType api, RequestBody requestBody) {
        // Each call builds a new Request; mContext is set in onCreate, so a call made before then
        // passes null.
        Request req = new Request();
        req.setApi(api);
        req.setRequestBody(requestBody);
        req.executeNetworkApi(this, mContext);
    }

    //     普通文件上传
    public void execUpFileApi(ApiType api, ProgressListener progressListener, RequestBody requestBody) {
        Request re = new Request();
        re.setApi(api);
        re.setRequestBody(requestBody);
        re.setListener(progressListener);
        // Differs from execApi only in that it attaches the listener and sets the progress flag;
        // the download variant below also passes the URL, the directory and the file name.
        re.setProgress(true);
        re.executeNetworkApi(this, mContext);
    }

    //     普通文件下载
    public void execDownFileApi(String downUrl, String fileDir, String fileName, ApiType api, RequestBody requestBody, ProgressListener progressListener) {
        Request re = new Request();
        re.setApi(api);
        re.setLoadUrl(downUrl);
        re.setFileDir(fileDir);
        re.setFilename(fileName);
        re.setRequestBody(requestBody);
        re.setListener(progressListener);
        re.setProgress(true);
        re.executeNetworkApi(this, mContext);
    }


    //     切换Fragment  //不带参数
    public void switchFragment(int resourceID, BaseFragment pNewFragment, boolean pAddToRetactStact) {
        switchFragment(resourceID, pNewFragment, null, pAddToRetactStact);
    }

    //     切换Fragment
    public void switchFragment(int resourceID, BaseFragment pNewFragment, Bundle pExtras, boolean pAddToRetactStact) {
        // A null fragment is ignored; the new fragment is tagged with its simple class name, so
        // two instances of the same class share one tag.
        if (pNewFragment != null) {
            FragmentManager localFragmentManager = getSupportFragmentManager();
            FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
            // The flag adds the replace to the back stack, with fade animations for enter, exit
            // and pop.
            if (pAddToRetactStact) {
                // The animations and the back-stack entry apply only when the flag is set; without
                // it Back does not return to the fragment that was replaced.
                localFragmentTransaction.setCustomAnimations(R.anim.fragment_fadein, R.anim.fragment_fadeout, R.anim.fragment_fadein, R.anim.fragment_fadeout);
                localFragmentTransaction.addToBackStack(null);
            }
            // Passing null extras clears any arguments the fragment already had.
            pNewFragment.setArguments(pExtras);
            localFragmentTransaction.replace(resourceID, pNewFragment, pNewFragment.getClass().getSimpleName()).commit();
        }
    }


    public void showProgressDialog() {
        showProgressDialog("努力加载中...");
    }

    public void showProgressDialog(String msg) {
        // Only one dialog is kept: a visible one is dismissed before a new one takes the field, so
        // repeated calls do not stack dialogs.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;

        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        // The Back key can cancel the dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        try {
            // show() throws BadTokenException when the activity window is no longer valid, for
            // example while the activity is finishing; the error is only printed.
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void disMissDialog() {
        try {
            // The field is cleared only after a visible dialog is dismissed; a dialog that is not
            // showing stays referenced until the next show replaces it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 设置获取Layout
    public abstract int getLayout();

    // Activity创建时调用
    public abstract void OnActCreate(Bundle savedInstanceState);

    // 初始化View
    public abstract void initView();

    // 接口返回数据
    public abstract void onResponsed(Request request);

    // 页面所有Button点击事件
    public abstract void OnViewClick(View v);

}
