/*
 * Lists Repair entries with product name, quantity, image, type name, formatted request time and a
 * status label. bindData fills the row from the bean and maps the status code to a label; tapping
 * the row opens RepairDetalisActivity with the entry's return id.
 */
package tesco.rndchina.com.my.adapter;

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
import tesco.rndchina.com.my.activity.RepairDetalisActivity;
import tesco.rndchina.com.my.bean.Repair;
import tesco.rndchina.com.util.LogUtil;
import tesco.rndchina.com.util.Util;

public class RepairAdapter extends BaseRecyclerAdapter<Repair> {
    @Override
    public CommonHolder<Repair> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<Repair> {
        @BindView(R.id.item_repair_time)
        TextView time;
        @BindView(R.id.item_repair_img)
        ImageView img;
        @BindView(R.id.item_repair_name)
        TextView name;
        @BindView(R.id.item_repair_count)
        TextView count;
        @BindView(R.id.item_repair_layout)
        RelativeLayout layout;
        @BindView(R.id.item_repair_statc)
        TextView statc;
        @BindView(R.id.item_repair_number)
        TextView number;

        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_repair);
        }

        @Override
        public void bindData(final Repair repairBean) {

            // The raw creation time is logged before it is formatted for display.
            LogUtil.e("timeData",repairBean.getCreate_time());
            name.setText(""+repairBean.getGoods_name());
            count.setText("数量："+repairBean.getGoods_buy_number());
            Glide.with(getContext()).load(Util.getHTTPS()+repairBean.getGoods_onepic()).into(img);

            time.setText("申请时间："+Util.timesOrder(repairBean.getCreate_time()));

            // Unlike the other fields, the type name is set without an empty-string prefix, so a
            // null value leaves the view empty.
            number.setText(repairBean.getGoodstype_name());

            // Codes "1", "2" and "3" map to waiting, refused and agreed labels; any other value
            // leaves statc untouched, so a recycled row keeps its previous label. The status must
            // not be null, as a switch on a null String throws.
            switch (repairBean.getStatus()){
                case "1":
                    statc.setText("等待处理");
                    break;
                case "2":
                    statc.setText("不同意");
                    break;
                case "3":
                    statc.setText("同意");
                    break;
            }

            // The listener is replaced on each bind, so a tap uses the bean currently shown.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), RepairDetalisActivity.class);
                    intent.putExtra("id",repairBean.getReturnid());
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
