/*
 * Shows search results (SearchBean.DataBean) as item_search_list rows. setViewHolder creates a
 * holder from the parent's context. bindData copies one result's picture, name, price, comment
 * count and score into the row. It also makes the row open the goods detail screen for that
 * result.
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
import tesco.rndchina.com.my.bean.SearchBean;
import tesco.rndchina.com.util.Util;

public class SearchAdapter extends BaseRecyclerAdapter<SearchBean.DataBean> {

    @Override
    public CommonHolder<SearchBean.DataBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(),parent);
    }

    class ViewHolder extends CommonHolder<SearchBean.DataBean>{
        @BindView(R.id.item_search_img)
        ImageView img;
        @BindView(R.id.item_search_name)
        TextView name;
        @BindView(R.id.item_search_price)
        TextView price;
        /**
         * bindData writes the comment count into goods and the score into evaluate.
         */
        @BindView(R.id.item_search_goods)
        TextView goods;
        @BindView(R.id.item_search_layout)
        RelativeLayout layout;
        @BindView(R.id.item_search_evaluate)
        TextView evaluate;
        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_search_list);
        }

        @Override
        public void bindData(final SearchBean.DataBean dataBean) {
            // The picture URL is the Util.getHTTPS() value joined to the result's goods_pics path,
            // and Glide loads it into img.
            Glide.with(getContext()).load(Util.getHTTPS()+dataBean.getGoods_pics()).into(img);
            name.setText(dataBean.getGoods_name());
            // A favourable price of 9.9 is shown as ¥9.9. On the evaluate line, the score is
            // followed by a % sign and a fixed suffix.
            price.setText("¥"+dataBean.getGoods_favorable_price());
            goods.setText(dataBean.getGoods_comment_num()+"条评论");
            evaluate.setText(dataBean.getGoods_comment_score()+"%好评");
            // The listener is replaced on every bind, which keeps a recycled row tied to the
            // result it now displays. The goods id travels in the "id" extra.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), Commodity_details_Activity.class);
                    intent.putExtra("id",dataBean.getGoodsid());
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
