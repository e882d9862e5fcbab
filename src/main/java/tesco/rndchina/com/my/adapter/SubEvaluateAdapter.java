/*
 * Shows each product of an order with a star rating and a comment box, and reports every change of
 * either through the OnClicklistener as detail id, integer mark and trimmed comment. bindData
 * resets the stars to 5 and swaps the row's text watcher so only the current item's watcher stays
 * attached. setOnClick must be called before the user types or rates, since both paths call the
 * listener without a null check.
 */
package tesco.rndchina.com.my.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.my.bean.OrderDetails;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.view.StarBar;

public class SubEvaluateAdapter extends BaseRecyclerAdapter<OrderDetails.DataBean.DetailListBean> {

    @Override
    public CommonHolder<OrderDetails.DataBean.DetailListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    /**
     * Set by setOnClick and shared by all rows; each call replaces the previous listener.
     */
    private OnClicklistener onClick;

    public void setOnClick(OnClicklistener onClick) {
        this.onClick = onClick;
    }

    public interface OnClicklistener {
        /**
         * mark is the star value cast to int and turned into a string, so 4.0 becomes "4"; reak is
         * the trimmed comment, or an empty string when Util.isEmpty reports the trimmed text
         * empty.
         */
        void onClick(String detailId, String mark, String reak);
    }


    class ViewHolder extends CommonHolder<OrderDetails.DataBean.DetailListBean> {
        @BindView(R.id.item_evaluate_img)
        ImageView img;
        @BindView(R.id.item_evaluate_name)
        TextView name;
        @BindView(R.id.item_evaluate_goods)
        StarBar goods;
        @BindView(R.id.item_evaluate_edit)
        EditText edit;
        @BindView(R.id.item_evaluate_count)
        TextView count;
        /** The watcher of the item bound last, removed before the next bind adds its own. */
        private TextWatcher watcher;


        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_evaluate);
        }


        @Override
        public void bindData(final OrderDetails.DataBean.DetailListBean detailListBean) {

            Glide.with(getContext()).load(Util.getHTTPS() + detailListBean.getGoods_onepic()).into(img);
            name.setText("" + detailListBean.getGoods_name());
            // The bar is switched to integer marks and reset to 5 on every bind, so a recycled row
            // does not carry a rating chosen for another item.
            goods.setIntegerMark(true);
            goods.setStarMark(5.0f);
            count.setText("规格：" + detailListBean.getGoodstype_name());
            // Removing the old watcher first keeps a recycled EditText from reporting text changes
            // under a previous item's detail id.
            edit.removeTextChangedListener(watcher);
            edit.addTextChangedListener(watcher = new TextWatcher() {
                private CharSequence text;
                private int start, end;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    this.text = s;
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    end = edit.getSelectionEnd();
                    start = edit.getSelectionStart();
                    // text is the editable that beforeTextChanged was handed, so it already holds
                    // the new text. When that exceeds 101 characters, the character just typed
                    // before the cursor is removed and the cursor is put back where it stood.
                    if (text.length() > 101) {
                        Toast.makeText(getContext(), "字数已经超过限制", Toast.LENGTH_LONG).show();
                        // The edits below run this watcher again, which overwrites start and end.
                        int cursor = start - 1;
                        editable.delete(start - 1, end);
                        edit.setText(editable);
                        edit.setSelection(Math.min(cursor, edit.length()));
                    } else {
                        String reak = "";
                        if (!Util.isEmpty(edit.getText().toString().trim())) {
                            reak = edit.getText().toString().trim();
                        }
                        // The star mark is read from the bar at the moment of typing, so the
                        // report carries the current rating along with the comment.
                        onClick.onClick(detailListBean.getDetailid(), "" + (int) goods.getStarMark(), reak);
                    }
                }
            });

            // A rating change sends the current comment too, so the listener receives both values
            // on either path.
            goods.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {

                    String reak = "";
                    if (!Util.isEmpty(edit.getText().toString().trim())) {
                        reak = edit.getText().toString().trim();
                    }

                    onClick.onClick(detailListBean.getDetailid(), "" + (int) mark, reak);
                }
            });
        }

    }
}
