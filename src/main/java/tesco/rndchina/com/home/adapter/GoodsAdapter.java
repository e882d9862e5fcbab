/*
 * Shows a list of GoodsListBean items as rows of the item_goods layout. BaseRecyclerAdapter asks
 * setViewHolder for a holder, which passes its layout id to CommonHolder. The @BindView fields
 * name the views that bindData writes one bean into. bindData also makes the whole row open the
 * goods detail screen for that bean's id.
 */
package tesco.rndchina.com.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.classification.activity.Commodity_details_Activity;
import tesco.rndchina.com.home.bean.GoodsListBean;
import tesco.rndchina.com.util.Util;

public class GoodsAdapter extends BaseRecyclerAdapter<GoodsListBean> {
    @Override
    public CommonHolder<GoodsListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(),parent);
    }
    class ViewHolder extends CommonHolder<GoodsListBean> {
        @BindView(R.id.item_goods_img)
        ImageView img;
        @BindView(R.id.item_goods_name)
        TextView name;
        @BindView(R.id.item_goods_price)
        TextView price;
        @BindView(R.id.item_goods_pj)
        TextView pingJia;
        @BindView(R.id.item_goods_rate)
        TextView rate;
        @BindView(R.id.item_goods)
        RelativeLayout itemGoods;
        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_goods);
        }
        @Override
        public void bindData(final GoodsListBean goodsListBean) {
                // The picture URL is the Util.getHTTPS() value followed by the bean's goods_pics
                // path, and Glide loads it into img asynchronously.
                Glide.with(getContext()).load(Util.getHTTPS()+goodsListBean.getGoods_pics()).into(img);
                name.setText(goodsListBean.getGoods_name());
                // The favourable price follows a ¥ sign, so 12.5 is shown as ¥12.5. The comment
                // count and the score on the next two lines get fixed suffixes appended.
                price.setText("¥"+goodsListBean.getGoods_favorable_price());
                pingJia.setText(goodsListBean.getGoods_comment_num()+"条评价");
                rate.setText(goodsListBean.getGoods_comment_score()+"% 好评");
                // Each bind sets a new listener that replaces the old one, so a recycled row opens
                // the goods it currently shows.
                itemGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(),Commodity_details_Activity.class);
                        // The goods id is passed under the "id" extra key, the same key
                        // NormalAdapter uses for goods-type banners.
                        intent.putExtra("id",goodsListBean.getGoodsid());
                        getContext().startActivity(intent);
                    }
                });
        }
    }
}
