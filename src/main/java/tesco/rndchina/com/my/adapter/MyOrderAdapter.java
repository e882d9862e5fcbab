/*
 * Lists orders, each row showing its total, trade number, item count, creation time and a
 * horizontal strip of product images. bindData hands the order's detail list to a nested
 * OrderImageAdapter, which draws one image per detail entry. Tapping the click view opens
 * FullActivity with the order id and the row's layout position.
 */
package tesco.rndchina.com.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.my.activity.FullActivity;
import tesco.rndchina.com.my.bean.MyOrderBean;
import tesco.rndchina.com.util.Util;

public class MyOrderAdapter extends BaseRecyclerAdapter<MyOrderBean.DataBean> {
    @Override
    public CommonHolder<MyOrderBean.DataBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<MyOrderBean.DataBean> {

        @BindView(R.id.item_myorder_click)
        ImageView click;
        @BindView(R.id.item_myorder_number)
        TextView number;
        @BindView(R.id.item_myorder_prices)
        TextView prices;
        @BindView(R.id.item_myorder_list)
        RecyclerView imageList;
        @BindView(R.id.item_myorder_shop)
        TextView shop;
        @BindView(R.id.item_myorder_time)
        TextView time;


        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_myorder);
        }

        @Override
        public void bindData(final MyOrderBean.DataBean myOrderBean) {
            prices.setText("合计：¥" + myOrderBean.getOrder_amountthree());
            number.setText("" + myOrderBean.getTrade_sn());

            // A new layout manager and image adapter are made on every bind, so a recycled row
            // drops the images of the order it held before.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageList.setLayoutManager(manager);
            OrderImageAdapter orderImageAdapter = new OrderImageAdapter();
            imageList.setAdapter(orderImageAdapter);
            // The detail list must not be null, since the next statement calls size on it to show
            // the item count.
            orderImageAdapter.setDataList(myOrderBean.getDetailList());

            shop.setText("共" + myOrderBean.getDetailList().size() + "件商品 ");

            time.setText("" + Util.timesOrder(myOrderBean.getCreate_time()));

            click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), FullActivity.class);
                    intent.putExtra("id", myOrderBean.getOrderid());
                    // getLayoutPosition is read when the tap happens, not at bind time, so it
                    // gives the row's position at the moment of the click.
                    intent.putExtra("position", getLayoutPosition());
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
