/*
 * Screen with a fixed layout that handles no clicks or responses; on creation it only sets its
 * title text and the back image.
 */
package tesco.rndchina.com.classification.activity;

import android.os.Bundle;
import android.view.View;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.Request;

public class FailureActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_failure_layout;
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
        // Title and back image are set in OnActCreate, not initView, where nothing is done.
        setTitle("支付失败");
        setLeftIamgeBack();
    }
}
