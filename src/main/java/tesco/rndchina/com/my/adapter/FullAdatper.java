/*
 * A RecyclerView adapter that shows only the goods images of an order's detail items. Each row is
 * inflated from item_order_shop, and bindData loads the item's first picture into it. Rows have no
 * click handling and show no text.
 */
package tesco.rndchina.com.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.my.bean.OrderDetails;
import tesco.rndchina.com.util.Util;

public class FullAdatper extends BaseRecyclerAdapter<OrderDetails.DataBean.DetailListBean> {

    @Override
    public CommonHolder<OrderDetails.DataBean.DetailListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }


    class ViewHolder extends CommonHolder<OrderDetails.DataBean.DetailListBean> {
        @BindView(R.id.itme_order_img)
        ImageView img;

        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_order_shop);
        }
        @Override
        public void bindData(OrderDetails.DataBean.DetailListBean detailListBean) {
            // The picture path is relative, so it is prefixed with Util.getHTTPS() before Glide
            // loads it.
            Glide.with(getContext()).load(Util.getHTTPS()+detailListBean.getGoods_onepic()).into(img);
        }
    }
}
