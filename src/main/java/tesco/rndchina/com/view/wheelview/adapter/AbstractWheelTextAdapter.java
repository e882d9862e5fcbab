/*
 * Builds text item views for the wheel, creating a view only when no convert view is passed and
 * otherwise refilling the one given. Subclasses supply the item count and the text for each index.
 * The text colour and size set here apply the next time an item is filled. Data set observers
 * register with a DataSetObservable.
 */
package tesco.rndchina.com.view.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are texts. Without an item layout each item is a centred TextView
 * built here; with one, the text goes into the layout itself or into its itemTextResource view.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    private static final int DEFAULT_TEXT_SIZE = 16;
    /**
     * Vertical padding of a built TextView in dp, multiplied by the display density when the view
     * is built.
     */
    private static final int ITEM_PADDING_DP = 8;

    private final Context context;
    private final int itemResource;
    private final int itemTextResource;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * @param textSize in sp
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside 0..count-1 gives null, and WheelView skips rows whose view is null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : newItemView(parent);
        TextView text = textView(view);
        if (text != null) {
            CharSequence value = getItemText(index);
            // A null text becomes empty, so a reused view never shows the previous item's text.
            text.setText(value != null ? value : "");
            text.setTextColor(textColor);
            text.setTextSize(textSize);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newItemView(parent);
        TextView text = textView(view);
        if (text != null) {
            text.setText("");
        }
        return view;
    }

    private View newItemView(ViewGroup parent) {
        if (itemResource != 0) {
            // The layout is inflated without being attached; parent may be null, as WheelView
            // passes it.
            return LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView text = new TextView(context);
        int padding = Math.round(ITEM_PADDING_DP * context.getResources().getDisplayMetrics().density);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding, 0, padding);
        // Keeps long texts on one line instead of wrapping into a taller row.
        text.setSingleLine();
        return text;
    }

    private TextView textView(View view) {
        // With an item text id, the TextView is looked up inside the item view.
        if (itemTextResource != 0) {
            return (TextView) view.findViewById(itemTextResource);
        }
        // Without one, only a view that is itself a TextView gets text; any other layout is
        // returned unchanged.
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
