/*
 * RecyclerView adapter for ClassificationDetailsBean.DataBean rows. setViewHolder creates a
 * ViewHolder from the parent's context, which inflates item_classification_details through
 * CommonHolder. bindData fills the image, name, score, price and review count, and sets a row
 * click that starts Commodity_details_Activity with the row's goodsid as the "id" extra, which
 * that screen passes to its fragments.
 */
package tesco.rndchina.com.classification.adapter;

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
import tesco.rndchina.com.classification.bean.ClassificationDetailsBean;
import tesco.rndchina.com.util.Util;

public class ClassificationDetails_Adapter extends BaseRecyclerAdapter<ClassificationDetailsBean.DataBean> {
    @Override
    public CommonHolder<ClassificationDetailsBean.DataBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(),parent);
    }
   /**
    * Keeps the parent's context to load images with Glide and to start the detail activity.
    */
   class ViewHolder extends CommonHolder<ClassificationDetailsBean.DataBean>{

       public ViewHolder(Context context, ViewGroup root) {
           super(context, root, R.layout.item_classification_details);
           mContext = context;
       }

       private Context mContext;
       @BindView(R.id.item_classification_details)
       LinearLayout classification_details;
       @BindView(R.id.classification_etails_evaluate)
       TextView evaluate;
       @BindView(R.id.item_classification_details_image)
       ImageView image;
       @BindView(R.id.classification_etails_name)
       TextView name;
       @BindView(R.id.classification_etails_specifications)
       TextView specifications;
       @BindView(R.id.classification_etails_price)
       TextView price;

       @Override
       public void bindData(final ClassificationDetailsBean.DataBean dataBean) {
           // Image URL is the Util.getHTTPS() prefix followed by the goods_pics path.
           Glide.with(mContext).load(Util.getHTTPS()+dataBean.getGoods_pics()).into(image);
           name.setText(dataBean.getGoods_name()+"");
           // Score gets a fixed suffix, e.g. 98 becomes "98%好评".
           specifications.setText(dataBean.getGoods_comment_score() + "%好评");
           // Price is shown after a yen sign, e.g. 12.5 becomes "¥12.5".
           price.setText("¥" + dataBean.getGoods_favorable_price());
           evaluate.setText(dataBean.getGoods_comment_num() + "条评价");
           // The listener is set again on every bind, so a recycled row opens the goods it
           // currently shows.
           classification_details.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent(mContext, Commodity_details_Activity.class);
                   intent.putExtra("id",dataBean.getGoodsid());
                   mContext.startActivity(intent);
               }
           });
       }
   }
}
