/*
 * Lists the goods of a purchase, one row each, with picture, name, specification, quantity and
 * line total. bindData fills every text from a Repertoire.DataBean, then computes price times
 * quantity and writes it over the unit price it set first.
 */
package tesco.rndchina.com.shopping.adapter;

import android.content.Context;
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
import tesco.rndchina.com.shopping.bean.Repertoire;
import tesco.rndchina.com.util.Util;

public class RepertoireAdapter extends BaseRecyclerAdapter<Repertoire.DataBean>{
    @Override
    public CommonHolder<Repertoire.DataBean> setViewHolder(ViewGroup parent) {
        return new Viewhodler(parent.getContext(),parent);
    }
    class Viewhodler extends CommonHolder<Repertoire.DataBean>{
        @BindView(R.id.item_repertoire_img)
       ImageView img;
        @BindView(R.id.item_repertoire_name)
        TextView name;
        @BindView(R.id.item_repertoire_specifications)
        TextView specifications;
        @BindView(R.id.item_repertoire_price)
        TextView price;
        @BindView(R.id.item_repertoire_count)
        TextView count;
        public Viewhodler(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_repertoire);
        }

        @Override
        public void bindData(Repertoire.DataBean mDataBean) {
            Glide.with(getContext()).load(Util.getHTTPS()+mDataBean.getGoodstype_pics()).into(img);
            name.setText(""+mDataBean.getGoods_name());
            specifications.setText(""+mDataBean.getGoodstype_name());
            // Overwritten at the end of bindData, so the row ends up showing the total and not
            // this unit price.
            price.setText(""+mDataBean.getGoods_favorable_price());
            count.setText("数量："+mDataBean.getNumber());
            // Both fields are parsed with Double.valueOf, which throws on text that is not a
            // number; for price "12.5" and number "3" the product is 37.5, formatted to "37.50"
            // and shown as "¥37.50".
            BigDecimal bigDecimal1 =  new BigDecimal(Double.valueOf(mDataBean.getGoods_favorable_price()));
            BigDecimal bigDecimal2 =  new BigDecimal(Double.valueOf(mDataBean.getNumber()));
            double d =  bigDecimal1.multiply(bigDecimal2).doubleValue();
            // The "0.00" pattern rounds to and always prints two decimals, so 0.5 shows as "0.50".
            DecimalFormat df = new DecimalFormat("0.00");
            String price_ = df.format(d);
            price.setText("¥"+price_);
        }
    }
}
