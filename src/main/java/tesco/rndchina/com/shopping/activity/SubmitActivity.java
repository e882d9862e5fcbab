/*
 * Shows the outcome of a submitted order from intent extras: the order number, the amount, and an
 * amount label. "statc" 1, sent by the cash-on-delivery path, shows the label for an amount still
 * to pay. When the extra is missing it defaults to 0 and the paid label shows. The button opens
 * FullActivity with the order id from the extras.
 */
package tesco.rndchina.com.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.activity.FullActivity;
import tesco.rndchina.com.protocol.Request;

public class SubmitActivity extends BaseActivity {


    @BindView(R.id.submit_order_price)
    TextView submitText;
    @BindView(R.id.submit_order_number)
    TextView submitOrderNumber;
    @BindView(R.id.submit_price_name)
    TextView name;
    /**
     * Order id from the "id" extra, passed on unchanged to FullActivity.
     */
    private String id;

    @Override
    public int getLayout() {
        return R.layout.activity_submit_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.submit_order_button:
                Intent intent = new Intent(this, FullActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("提交成功");
        setViewClick(R.id.submit_order_button);
        id = this.getIntent().getStringExtra("id");
        // An absent "number" or "price" extra appears as the text "null" after the prefix.
        submitOrderNumber.setText("订单号：" + this.getIntent().getStringExtra("number"));
        submitText.setText("¥" + this.getIntent().getStringExtra("price"));
        if (this.getIntent().getIntExtra("statc",0) == 1){
            name.setText("待付金额");
        }else {
            name.setText("支付金额:");
        }
    }
}
