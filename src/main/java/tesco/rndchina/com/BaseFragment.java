/*
 * Abstract base fragment that mirrors the base activity: onCreateView inflates the subclass
 * layout, binds it with ButterKnife, wires the optional title bar and prepares a preference
 * helper, then calls OnActCreate and initView. Every view lookup goes through mView, so the
 * helpers work only after onCreateView has inflated a layout. Requests use this fragment as the
 * callback, and onResponse sends each result to onResponsed or onResponsedError. It can also dim
 * and restore the host window and swap fragments in the activity's fragment manager.
 */
package tesco.rndchina.com;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import okhttp3.RequestBody;

import tesco.rndchina.com.callback.OnApiDataReceivedCallback;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.App;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.PreferenceUtil;

public abstract class BaseFragment extends Fragment implements OnApiDataReceivedCallback, View.OnClickListener {

    public Context mContext;
    public View mView;
    private ProgressDialog progressDialog;
    private RelativeLayout rl_title_layout;
    private ImageView iv_title_layout_back;
    private ImageView iv_title_layout_right;
    private TextView tv_title_layout_right;
    private TextView tv_title_layout_title;
    public PopupWindow mPopupWindow;

    /**
     * Holds the host window attributes from the most recent dim or restore call.
     */
    private WindowManager.LayoutParams lp;


    /**
     * Static, so one helper is shared by every fragment and replaced on each onCreateView.
     */
    public static PreferenceUtil sp;

    private boolean loadTitle = false; //是否已经加载Title

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (getLayout() != 0) {
            // With a null parent the root's XML layout params are not resolved against container
            // and the view is not attached here; the framework adds the returned view itself.
            mView = inflater.inflate(getLayout(), null);
            // mContext is set only when a layout id is given; with 0 it stays null on first
            // creation, and the preference init and execApi then receive null.
            mContext = getActivity();
        }
        if (mView != null) {
            if (mView.findViewById(R.id.rl_title_layout) != null) {
                loadTitle = true;
                loadTitle();
            }
            ButterKnife.bind(this, mView);
        }
        sp = new PreferenceUtil();
        // Opens a fixed preference file name and replaces the static reference that other
        // fragments also hold.
        sp.init(mContext, "YgStateCode");
        // The hooks run after binding, so both see the injected views; the returned mView is null
        // when getLayout returns 0 on first creation.
        OnActCreate(inflater, container, savedInstanceState);
        initView();
        return mView;
    }

    //加载Title
    private void loadTitle() {
        rl_title_layout = (RelativeLayout) mView.findViewById(R.id.rl_title_layout);
        iv_title_layout_back = (ImageView) mView.findViewById(R.id.iv_title_layout_back);
        iv_title_layout_right = (ImageView) mView.findViewById(R.id.iv_title_layout_right);
        tv_title_layout_right = (TextView) mView.findViewById(R.id.tv_title_layout_right);
        tv_title_layout_title = (TextView) mView.findViewById(R.id.tv_title_layout_title);


    }


    @Override
    public void onClick(View v) {
        OnViewClick(v);
    }

    public void execApi(ApiType api, RequestBody requestBody) {
        Request req = new Request();
        req.setApi(api);
        req.setRequestBody(requestBody);
        // The Request carries this fragment as the callback, so its response comes back through
        // onResponse below.
        req.executeNetworkApi(this, mContext);
    }


    @Override
    public void onResponse(Request req) {
        // On success the progress dialog stays up unless onResponsed dismisses it.
        if (req.isSuccess()) {
            onResponsed(req);
        } else {
            onResponsedError(req);
        }
    }

//     设置获取Layout
    public abstract int getLayout();

    //     Fragment创建时调用
    public abstract void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

//     初始化View

    public abstract void initView();

    //     接口返回数据
    public abstract void onResponsed(Request request);

    //     页面所有Button点击事件
    public abstract void OnViewClick(View v);

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Does nothing when the layout has no rl_title_layout.
        if (loadTitle == true) {
            tv_title_layout_title.setVisibility(View.VISIBLE);
            tv_title_layout_title.setText(title);
        }
    }


    public void ShowToast(String msg) {
        App.getApp().showToast(msg);
    }


    public void onResponsedError(Request req) {
        // Unlike the activity version, this shows the error and closes the dialog but logs
        // nothing.
        ShowToast(req.getErrorMsg());
        disMissDialog();

    }


    /**
     * 设置View的点击事件
     */
    public View setViewClick(int resId, View.OnClickListener clickListener) {
        // Searches only this fragment's own view, not the activity, so mView must already be
        // inflated.
        View view = mView.findViewById(resId);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
        return view;
    }

    /**
     * @param resId 默认监听当前Fragment点击事件
     */
    public View setViewClick(int resId) {
        // Clicks from views registered this way go through onClick to OnViewClick.
        return setViewClick(resId, this);
    }


    public void showProgressDialog() {
        showProgressDialog("努力加载中...");
    }

    public void showProgressDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;

        }
        // Built on the host activity, so this fragment must be attached when it is called.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        progressDialog.setCancelable(true);
        try {
            // BadTokenException is thrown when the host window is no longer valid; the error is
            // only printed.
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    public void disMissDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置背景变暗
     */
    public void showScreenDark() {
        lp = getActivity().getWindow().getAttributes();
        // An alpha of 0.4 dims the whole host window, not just this fragment; unless
        // showScreenLight is called later, the activity stays dim.
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * 恢复背景亮度
     */
    public void showScreenLight() {
        lp = getActivity().getWindow().getAttributes();
        // An alpha of 1.0 is full opacity and undoes showScreenDark.
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }


    //     切换Fragment  //不带参数
    public void switchFragment(int resourceID, BaseFragment pNewFragment, boolean pAddToRetactStact) {
        switchFragment(resourceID, pNewFragment, null, pAddToRetactStact);
    }

    //     切换Fragment
    public void switchFragment(int resourceID, BaseFragment pNewFragment, @Nullable Bundle pExtras, boolean pAddToRetactStact) {
        if (pNewFragment != null) {
            // Uses the activity's manager rather than a child manager, so resourceID must name a
            // container in the activity layout, and the replace changes the activity's back stack.
            FragmentManager localFragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction localFragmentTransaction = localFragmentManager
                    .beginTransaction();
            if (pAddToRetactStact) {
                // As in the activity version, the fade animations and the back-stack entry are
                // added only together.
                localFragmentTransaction.setCustomAnimations(R.anim.fragment_fadein, R.anim.fragment_fadeout, R.anim.fragment_fadein, R.anim.fragment_fadeout);
                localFragmentTransaction.addToBackStack(null);
            }
            // Null extras clear any arguments set before.
            pNewFragment.setArguments(pExtras);
            localFragmentTransaction.replace(resourceID, pNewFragment, pNewFragment.getClass().getSimpleName())
                    .commit();
        }
    }

}
