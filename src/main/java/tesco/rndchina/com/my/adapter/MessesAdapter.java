/*
 * Shows one message per list row with its title, content and formatted creation time.
 * setViewHolder builds a holder per row from the item_messes layout, and bindData fills it for the
 * bean at that row. A long press asks for confirmation and, if confirmed, hands the bean to
 * deletItem; a plain tap opens MessesDetailsActivity with the title, content and unformatted
 * creation time as extras.
 */
package tesco.rndchina.com.my.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.my.activity.MessesDetailsActivity;
import tesco.rndchina.com.my.bean.MessesBean;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.view.CommomDialog;

public class MessesAdapter extends BaseRecyclerAdapter<MessesBean.DataBean> {
    @Override
    public CommonHolder<MessesBean.DataBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<MessesBean.DataBean> {
        @BindView(R.id.item_messes_name)
        TextView name;
        @BindView(R.id.item_messes_time)
        TextView time;
        @BindView(R.id.item_messes_messes)
        TextView messes;
        @BindView(R.id.item_messes_see)
        TextView see;
        @BindView(R.id.item_messes_view)
        RelativeLayout view;

        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_messes);
        }

        @Override
        public void bindData(final MessesBean.DataBean messesBean) {
            // Prefixing an empty string turns a null title or content into the text "null" rather
            // than passing null to setText.
            name.setText("" + messesBean.getTitle());
            messes.setText("" + messesBean.getContent());
            time.setText("" + Util.timeslashData(messesBean.getCreate_time()));

            // Listeners are set anew on each bind, replacing those of the item this recycled row
            // showed before, so they act on the current bean.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    CommomDialog commomDialog = new CommomDialog(getContext(), R.style.dialog, "是否确定删除该信息", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                deletItem(messesBean);
                            }
                            // The dialog is dismissed whether or not the user confirmed.
                            dialog.dismiss();
                        }
                    }).setTitle("提示");
                    commomDialog.show();
                    // consume the long press so the click listener does not also open the details
                    return true;
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(),MessesDetailsActivity.class);
                    intent.putExtra("title",messesBean.getTitle());
                    intent.putExtra("count",messesBean.getContent());
                    // The creation time goes out as a string in its unformatted form, unlike the
                    // row, which shows it through Util.timeslashData.
                    intent.putExtra("time",""+messesBean.getCreate_time());
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
