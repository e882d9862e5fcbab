/*
 * Shows each category of the list as an image and a name, loading the picture with Glide from a
 * path prefixed with Util.getHTTPS(). A click posts a QuestFramentBean with the category name on
 * the default EventBus, so the adapter holds no reference to whoever handles it. A null list shows
 * no cells.
 */
package tesco.rndchina.com.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import tesco.rndchina.com.R;
import tesco.rndchina.com.bean.QuestFramentBean;
import tesco.rndchina.com.home.bean.HomeContextBean;
import tesco.rndchina.com.util.Util;

/**
 * Category grid of the home screen. Tapping a cell posts its name, and MainActivity opens the
 * category tab on that category.
 */
public class Homeo_ption_RecyAdapter extends RecyclerView.Adapter<Homeo_ption_RecyAdapter.ViewHolder> {

    private List<HomeContextBean.CategoryListBean> list;
    private Context mContext;

    public Homeo_ption_RecyAdapter(List<HomeContextBean.CategoryListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is final so the click listener can capture it. The listener is replaced on
        // every bind, so a recycled holder posts the name of its current row.
        final HomeContextBean.CategoryListBean bean = list.get(position);
        Glide.with(mContext).load(Util.getHTTPS() + bean.getType_pic()).into(holder.img);
        holder.name.setText(bean.getType_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new QuestFramentBean(bean.getType_name()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, not on every bind.
            img = (ImageView) itemView.findViewById(R.id.item_home_option_img);
            name = (TextView) itemView.findViewById(R.id.item_home_option_name);
        }
    }
}
