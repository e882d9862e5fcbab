package tesco.rndchina.com.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

/**
 * 消息 详情
 */
public class MessesDetailsActivity extends BaseActivity {
    @BindView(R.id.item_messes_info_name)
    TextView itemMessesInfoName;
    @BindView(R.id.item_messes_info_time)
    TextView itemMessesInfoTime;
    @BindView(R.id.item_messes_info_messes)
    TextView itemMessesInfoMesses;

    @Override
    public int getLayout() {
        return R.layout.activity_message_info_layout;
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

    /**
     * Fills the detail page from the launching intent. The message body is read from the "count"
     * extra, and the time extra (unix seconds) goes through Util.timeslashData, as in the list.
     */
    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("消息详情");
        // getStringExtra returns null when the extra is absent, so each key must match exactly
        // what the caller put.
        itemMessesInfoName.setText(getIntent().getStringExtra("title"));
        itemMessesInfoMesses.setText(getIntent().getStringExtra("count"));
        itemMessesInfoTime.setText(Util.timeslashData(getIntent().getStringExtra("time")));

    }
}
