/*
 * Shows the guide pager with a play delay of 0, 500 ms page animations, an icon hint row and pages
 * from GuideAdapter. As soon as the screen is created, it stores 1 under key "index" in the
 * preferences that are also named "index".
 */
package tesco.rndchina.com.home.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.home.adapter.GuideAdapter;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.DensityUtil;
import tesco.rndchina.com.util.PreferenceUtil;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide)
    RollPagerView guide;

    @Override
    public int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request req) {

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        guide.setPlayDelay(0);
        guide.setAnimationDurtion(500);
        guide.setHintView(new IconHintView(mContext, R.mipmap.pager_index_witer, R.mipmap.pager_index_biue, DensityUtil.dip2px(mContext, 20.0F)));
        guide.setAdapter(new GuideAdapter(mContext));
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        preferenceUtil.init(mContext, "index");
        // The value is written on creation, not when the last page is reached, so leaving the
        // guide early still records it.
        preferenceUtil.putInt("index", 1);
    }
}
