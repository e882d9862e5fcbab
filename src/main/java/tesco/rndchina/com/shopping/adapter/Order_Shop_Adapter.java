/*
 * Shows an order's goods as a strip of pictures: each holder inflates item_order_shop, and
 * bindData only loads the line's picture into its ImageView with Glide.
 */
package tesco.rndchina.com.shopping.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.shopping.bean.OrderBean;
import tesco.rndchina.com.util.Util;

public class Order_Shop_Adapter extends BaseRecyclerAdapter<OrderBean.DataBean.CartListBean> {
    @Override
    public CommonHolder<OrderBean.DataBean.CartListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(),parent);
    }

    class ViewHolder extends CommonHolder<OrderBean.DataBean.CartListBean>{
        @BindView(R.id.itme_order_img)
        ImageView img;
        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_order_shop);
        }

        @Override
        public void bindData(OrderBean.DataBean.CartListBean mDataBean) {
            // The URL is the Util.getHTTPS() prefix followed directly by the picture field, and
            // Glide is tied to the holder's context for this load.
            Glide.with(getContext()).load(Util.getHTTPS()+mDataBean.getGoodstype_pics()).into(img);
        }
    }
}
