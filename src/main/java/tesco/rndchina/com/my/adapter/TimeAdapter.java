/*
 * Shows an order's timeline in a list. setViewHolder builds one ViewHolder per row from the
 * parent's context and passes the item_time layout to CommonHolder. bindData then writes each
 * TimeListBean into the time view as title, a colon, then time. The time field is filled through
 * its @BindView annotation by TimeAdapter$ViewHolder_ViewBinding.
 */
package tesco.rndchina.com.my.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.my.bean.OrderDetails;

public class TimeAdapter extends BaseRecyclerAdapter<OrderDetails.DataBean.TimeListBean> {

    @Override
    public CommonHolder<OrderDetails.DataBean.TimeListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    class ViewHolder extends CommonHolder<OrderDetails.DataBean.TimeListBean> {
        @BindView(R.id.item_time_text)
        TextView time;

        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_time);
        }

        @Override
        public void bindData(OrderDetails.DataBean.TimeListBean timeListBean) {
            // String concatenation turns a null title or time into the text null, so a missing
            // value shows as, for example, null:10:30.
            time.setText(timeListBean.getOrder_title() + ":" + timeListBean.getOrder_time());
        }


    }
}
