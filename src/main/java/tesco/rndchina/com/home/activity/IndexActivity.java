package tesco.rndchina.com.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.MainActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

public class IndexActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_index;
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
        // Waits 2000 ms, then opens GuideActivity on the first run (GuideActivity writes the "index"
        // preference) and MainActivity after that. The activity finishes itself so that back does
        // not return to this screen. A splash the user already left with back opens nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                Intent intent = new Intent(mContext, Util.getIndex(mContext) == 0 ? GuideActivity.class : MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }
}
