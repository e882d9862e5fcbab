/*
 * A RecyclerView adapter for the goods in one member order. Each row shows the image, name, type
 * name and quantity, plus a line total computed as discount price times quantity. An after-sales
 * service link is visible only for items the server allows. The caller stores the order number and
 * time on the adapter, and a tap on the service link passes them to ServiceActivity along with the
 * item and its row position.
 */
package tesco.rndchina.com.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.my.activity.ServiceActivity;
import tesco.rndchina.com.my.bean.OrderDetails;
import tesco.rndchina.com.util.Util;

//会员订单商品列表
public class CommodityListAdapter extends BaseRecyclerAdapter<OrderDetails.DataBean.DetailListBean> {
    /**
     * Both values are read when the service link is tapped, not when the row is bound, so setting
     * them after binding still takes effect.
     */
    private String order_number;
    private String time;
    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }
    public void setTime(String time) {
        this.time = time;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getTime() {
        return time;
    }
    @Override
    public CommonHolder<OrderDetails.DataBean.DetailListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }


    class ViewHolder extends CommonHolder<OrderDetails.DataBean.DetailListBean> {
        @BindView(R.id.item_commodity_img)
        ImageView img;
        @BindView(R.id.item_commodity_name)
        TextView name;
        @BindView(R.id.item_commodity_count)
        TextView count;
        @BindView(R.id.item_commodity_price)
        TextView price;
        @BindView(R.id.item_commodity_number)
        TextView number;
        @BindView(R.id.item_commodity_service)
        TextView service;


        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_commodity_list);
        }
        @Override
        public void bindData(final OrderDetails.DataBean.DetailListBean detailListBean) {
            // The unit price is shown first and stays as it is when either the price or the
            // quantity is empty.
            price.setText("¥"+detailListBean.getGoods_favorable_price());

            //优惠价乘以数量
            if(!Util.isEmpty(detailListBean.getGoods_favorable_price())&&!Util.isEmpty(detailListBean.getGoods_buy_number())){
                // Both strings are parsed as doubles, and a non-numeric string throws
                // NumberFormatException. For example, "12.5" times "3" gives 37.5.
                Double countPrices = Double.valueOf(detailListBean.getGoods_favorable_price()) *Double.valueOf(detailListBean.getGoods_buy_number());
                BigDecimal  bigTotal = new BigDecimal(countPrices);
                BigDecimal bigOne = new BigDecimal(1);
                // Dividing by 1 at scale 2 with ROUND_HALF_UP rounds to cents, and "0.00" keeps
                // two decimals, so 37.5 is shown as "¥37.50".
                double rounded = bigTotal.divide(bigOne,2, BigDecimal.ROUND_HALF_UP).doubleValue();//最后的计算结果
                DecimalFormat df = new DecimalFormat("0.00");
                String format = df.format(rounded);
                price.setText("¥"+format);
            }
            Glide.with(getContext()).load(Util.getHTTPS()+detailListBean.getGoods_onepic()).into(img);
            name.setText(""+detailListBean.getGoods_name());
            count.setText(""+detailListBean.getGoodstype_name());
            number.setText("数量："+detailListBean.getGoods_buy_number());
            // The service link is shown only when the hide flag equals "0"; any other value hides
            // it.
            if(detailListBean.getGoods_ishideapply().equals("0")){
                service.setVisibility(View.VISIBLE);
            }else{
                service.setVisibility(View.GONE);
            }

            service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ServiceActivity.class);
                    intent.putExtra("data",detailListBean);
                    // getLayoutPosition() is read at tap time, so it reflects the row's current
                    // position instead of the position at bind time.
                    intent.putExtra("position",getLayoutPosition());
                    intent.putExtra("order_number",order_number);
                    intent.putExtra("time",time);
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
