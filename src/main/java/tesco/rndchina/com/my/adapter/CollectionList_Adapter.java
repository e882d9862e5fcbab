/*
 * A RecyclerView adapter for the user's saved products. The base adapter asks setViewHolder for a
 * row holder inflated from item_collection_recyview, and bindData fills the row from one
 * CollectionBean.DataBean: image, name, price, comment count and positive-rating percentage.
 * Tapping a row opens the product detail screen for that goods id.
 */
package tesco.rndchina.com.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.classification.activity.Commodity_details_Activity;
import tesco.rndchina.com.my.bean.CollectionBean;
import tesco.rndchina.com.util.Util;

//收藏商品列表
public class CollectionList_Adapter extends BaseRecyclerAdapter<CollectionBean.DataBean> {
    @Override
    public CommonHolder<CollectionBean.DataBean> setViewHolder(ViewGroup parent) {
        // Each row is built from the parent's context, which the holder later uses for Glide and
        // for starting activities.
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<CollectionBean.DataBean> {
        @BindView(R.id.collection_item_img)
        ImageView img;
        @BindView(R.id.collection_item_name)
        TextView name;
        @BindView(R.id.collection_item_price)
        TextView price;
        @BindView(R.id.collection_item_specifications)
        TextView specifications;
        @BindView(R.id.collection_item_logistics)
        TextView logistics;
        @BindView(R.id.collection_item_view)
        LinearLayout collectionItemView;

        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_collection_recyview);
        }

        @Override
        public void bindData(final CollectionBean.DataBean collectionBean) {
            // Goods image paths are relative, so the HTTPS base from Util is put in front of them
            // before Glide loads the image.
            Glide.with(getContext()).load(Util.getHTTPS() + collectionBean.getGoods_pics()).into(img);
            // Concatenating with "" shows a null name as the text "null" instead of passing null
            // to setText.
            name.setText("" + collectionBean.getGoods_name());
            price.setText("¥" + collectionBean.getGoods_favorable_price());
            logistics.setText(collectionBean.getGoods_comment_num() + "条评论");
            // The specifications view shows the comment score with a "%好评" suffix, so a score of
            // 98 displays as "98%好评".
            specifications.setText(collectionBean.getGoods_comment_score() + "%好评");
            // The listener is set again on every bind and captures this row's bean, so a recycled
            // row opens the product it currently shows.
            collectionItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), Commodity_details_Activity.class);
                    // The detail screen receives the goods id under the extra key "id".
                    intent.putExtra("id", collectionBean.getGoodsid());
                    getContext().startActivity(intent);
                }
            });

        }
    }

}
