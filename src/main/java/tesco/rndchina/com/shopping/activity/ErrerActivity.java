/*
 * Screen that only shows a back image and the title "支付失败"; its other hooks are empty.
 */
package tesco.rndchina.com.shopping.activity;

import android.os.Bundle;
import android.view.View;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.Request;

public class ErrerActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_errer;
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
        setLeftIamgeBack();

        setTitle("支付失败");
    }

}
