/*
 * Shows one submitted after-sales request read-only. OnActCreate hides the three input fields and
 * the return button, shows the text views that replace them, opens a progress dialog and keeps the
 * token and the "id" extra. onStart sends both as a REPAIDETAILS form request each time the screen
 * starts. onResponsed closes the dialog and copies the returned Repair record into the views,
 * computing the order total, the type and status labels and the picture grid.
 */
package tesco.rndchina.com.my.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.adapter.ImagepagerAdapter;
import tesco.rndchina.com.my.bean.Repair;
import tesco.rndchina.com.my.bean.RepairDetialsBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

/**
 * 申请维修单详情
 */
public class RepairDetalisActivity extends BaseActivity {
    @BindView(R.id.repair_order_img)
    ImageView serviceOrderImg;
    @BindView(R.id.repair_order_count)
    TextView count;
    @BindView(R.id.repair_order_price)
    TextView price;
    @BindView(R.id.repair_order_name)
    TextView order_name;
    @BindView(R.id.repair_good_edit)
    EditText goods;
    @BindView(R.id.repair_name_edit)
    EditText name;
    @BindView(R.id.repair_phone_edit)
    EditText phone;
    @BindView(R.id.repair_return_change)
    TextView serviceReturnChange;
    @BindView(R.id.repair_return)
    TextView serviceReturn;
    @BindView(R.id.repair_good_imgs)
    RecyclerView imgs;
    @BindView(R.id.repair_good_text)
    TextView serviceGoodText;
    @BindView(R.id.repair_name)
    TextView serviceName;
    @BindView(R.id.repair_phone)
    TextView servicePhone;
    @BindView(R.id.repair_order_number)
    TextView serviceOrderNumber;
    @BindView(R.id.repair_order_prices)
    TextView prices;
    @BindView(R.id.repair_order_time)
    TextView serviceOrderTime;
    @BindView(R.id.repair_order_statc)
    TextView statc_text;

    /**
     * Both are set in OnActCreate and posted by onStart on every start, so the request repeats
     * with the same values when the user comes back to this screen.
     */
    private String token;
    private String id;

    @Override
    public int getLayout() {
        return R.layout.activity_repair_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void onResponsed(Request req) {
        disMissDialog();
        // Responses for any other API only close the dialog.
        if (req.getApi() == ApiType.REPAIDETAILS) {
            RepairDetialsBean orderBean = (RepairDetialsBean) req.getData();
            Repair data = orderBean.getData();
            order_name.setText("" + data.getGoods_name());
            price.setText("¥" + data.getGoods_favorable_price());
            count.setText("数量：" + data.getGoods_buy_number());
            Glide.with(this).load(Util.getHTTPS() + data.getGoods_onepic()).into(serviceOrderImg);
            // The total stays 0 when either the count or the price is empty, which shows as 0.00.
            // With count "2" and price "19.9" the product is about 39.8, and the format below
            // prints 39.80.
            float sum = 0;
            if (!Util.isEmpty(data.getGoods_buy_number()) && !Util.isEmpty(data.getGoods_favorable_price())) {
                // Float.valueOf throws NumberFormatException for text that is not a number, so
                // both fields must be numeric when present.
                sum = Float.valueOf(data.getGoods_buy_number()) * Float.valueOf(data.getGoods_favorable_price());
            }
            // The pattern always gives two decimals and at least one integer digit, so 0 becomes
            // 0.00 and 5 becomes 5.00.
            DecimalFormat df = new DecimalFormat("0.00");
            String p = df.format(sum);
            prices.setText("订单金额：¥" + p);
            serviceOrderNumber.setText("订单编码：" + data.getTrade_sn());
            serviceOrderTime.setText("" + Util.times(data.getCreate_time()));
            // return_type must parse as an int. A value of 1 shows 换货 and any other value shows
            // 退货, as ServiceActivity sends them.
            int types = Integer.valueOf(data.getReturn_type());
            String statcs = null;
            if (types == 1) {
                statcs = "换货";
            } else {
                statcs = "退货";
            }
            serviceReturnChange.setText(statcs);
            serviceGoodText.setText("" + data.getReturn_desc());
            serviceName.setText("" + data.getAddress_name());
            servicePhone.setText("" + data.getAddress_mobile());

            // Status values other than 1, 2 and 3 leave the label as the layout set it. A null
            // status throws NullPointerException, as any switch on a null String does.
            switch (data.getStatus()) {
                case "1":
                    statc_text.setText("等待处理");
                    break;
                case "2":
                    statc_text.setText("不同意");
                    break;
                case "3":
                    statc_text.setText("同意");
                    break;
            }
            // Pictures are copied into a new list with the flag set to true on each, while
            // ServiceActivity builds its items with the flag false. The grid shows three pictures
            // to a row.
            if (data.getReturn_pics() != null && data.getReturn_pics().size() != 0) {
                ImagepagerAdapter adapter = new ImagepagerAdapter();
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                imgs.setLayoutManager(layoutManager);
                imgs.setAdapter(adapter);
                List<Repair.picsList> list = new ArrayList<>();
                for (int i = 0; i < data.getReturn_pics().size(); i++) {
                    Repair.picsList pic = data.getReturn_pics().get(i);
                    pic.setFlag(true);
                    list.add(pic);
                }
                adapter.setDataList(list);
            } else {
                // With no pictures the grid is removed from the layout instead of showing empty.
                imgs.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("申请详情");
        showProgressDialog();
        phone.setVisibility(View.GONE);
        goods.setVisibility(View.GONE);
        name.setVisibility(View.GONE);
        serviceReturn.setVisibility(View.GONE);
        servicePhone.setVisibility(View.VISIBLE);
        serviceName.setVisibility(View.VISIBLE);
        serviceGoodText.setVisibility(View.VISIBLE);
        statc_text.setVisibility(View.VISIBLE);
        token = Util.getToken(this);
        id = getIntent().getStringExtra("id");
    }

    /**
     * onStart runs after creation and again on every return to the screen, so the details are
     * fetched again each time. The dialog opened in OnActCreate is not reopened for those later
     * requests.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("returnid", id)
                .build();
        execApi(ApiType.REPAIDETAILS, body);
    }
}
