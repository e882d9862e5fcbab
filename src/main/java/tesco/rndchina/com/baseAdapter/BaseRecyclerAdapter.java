package tesco.rndchina.com.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over its own list of items. Subclasses only make the holders; every
 * change to the list refreshes the view.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonHolder<T>> {

    private final List<T> dataList = new ArrayList<T>();

    public abstract CommonHolder<T> setViewHolder(ViewGroup parent);

    @Override
    public CommonHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return setViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CommonHolder<T> holder, int position) {
        holder.bindData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces the items with a copy of the given list (none for null), so later changes to the
     * caller's list do not reach the adapter.
     */
    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list, not a copy: callers that change it notify the adapter themselves.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public void clearDatas() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void deletItem(T item) {
        if (dataList.remove(item)) {
            notifyDataSetChanged();
        }
    }
}
