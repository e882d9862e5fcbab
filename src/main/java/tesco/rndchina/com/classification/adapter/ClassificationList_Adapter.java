/*
 * Feeds an ExpandableListView from a list of top categories: each group row shows a category name,
 * and each child row shows a sub-category name. Group text is red while the group is expanded.
 * Child text is red for the child whose position equals index in every group, because only
 * childPosition is compared. setIndex moves that position and redraws. The list is held rather
 * than copied, so changes the caller makes to it appear after the next redraw.
 */
package tesco.rndchina.com.classification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import tesco.rndchina.com.R;
import tesco.rndchina.com.classification.bean.ClassificationList_ItemBean;

/**
 * Category tree of the category tab: top categories as groups, their sub-categories as children.
 * The child at index is drawn highlighted.
 */
public class ClassificationList_Adapter extends BaseExpandableListAdapter {

    private List<ClassificationList_ItemBean> list;
    private Context mContext;
    /**
     * The child position drawn in red. It starts at 0, so the first child of each group is red
     * until setIndex is called.
     */
    private int index;

    public ClassificationList_Adapter(List<ClassificationList_ItemBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose child list is null reports no children instead of failing.
        List<ClassificationList_ItemBean.ChildBean> child = list.get(groupPosition).getChild();
        return child == null ? 0 : child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list view does not rely
        // on them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and the text and colour are set again on every
        // call, so no value from an earlier row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification_group, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_classification_group_name);
        name.setText(list.get(groupPosition).getType_name());
        name.setTextColor(mContext.getResources().getColor(isExpanded ? R.color.RED : R.color._333));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classification_child, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_classification_child_name);
        name.setText(list.get(groupPosition).getChild().get(childPosition).getType_name());
        // Example: after setIndex(2), the third child of any expanded group is drawn in RED and
        // the others in _666.
        name.setTextColor(mContext.getResources().getColor(childPosition == index ? R.color.RED : R.color._666));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
