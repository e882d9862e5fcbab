/*
 * Shows one product image per detail entry of an order, used as the horizontal strip inside each
 * order row. Each holder inflates item_order_shop and, on bind, loads the image with Glide from
 * the URL formed by prefixing the entry's picture path with Util.getHTTPS().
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
import tesco.rndchina.com.my.bean.MyOrderBean;
import tesco.rndchina.com.util.Util;

public class OrderImageAdapter extends BaseRecyclerAdapter<MyOrderBean.DataBean.DetailListBean> {
    @Override
    public CommonHolder<MyOrderBean.DataBean.DetailListBean> setViewHolder(ViewGroup parent) {
        return new ViewHoadler(parent.getContext(), parent);
    }

    class ViewHoadler extends CommonHolder<MyOrderBean.DataBean.DetailListBean> {
        @BindView(R.id.itme_order_img)
        ImageView img;
        public ViewHoadler(Context context, ViewGroup root) {
            super(context, root, R.layout.item_order_shop);
        }

        @Override
        public void bindData(MyOrderBean.DataBean.DetailListBean detailListBean) {
            // The placeholder drawable stands in the view while the image loads.
            Glide.with(getContext()).load(Util.getHTTPS()+detailListBean.getGoods_onepic()).placeholder(R.mipmap.arrer).into(img);
        }
    }
}
