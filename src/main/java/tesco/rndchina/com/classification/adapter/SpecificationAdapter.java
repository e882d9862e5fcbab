/*
 * Shows one row per product specification with its name, price, minimum-purchase text and an
 * editable quantity, and reports each quantity change to a host listener. The host registers an
 * addPrice callback through setAdd. Every minus, plus or dialog confirmation in a row ends by
 * calling addList with the row's id, its new quantity and its unit price. bindData caches the
 * row's minimum purchase, unit price and remaining stock in holder fields, and the click handlers
 * read those fields to keep the quantity between the minimum and the stock.
 */
package tesco.rndchina.com.classification.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.classification.bean.SpecificationBean;
import tesco.rndchina.com.util.Util;

public class SpecificationAdapter extends BaseRecyclerAdapter<SpecificationBean.DataBean.ObjectListBean> {

    /**
     * Callback set by setAdd and shared by all rows. It must be set before any tap, because every
     * quantity change calls it.
     */
    private addPrice add;

    @Override
    public CommonHolder<SpecificationBean.DataBean.ObjectListBean> setViewHolder(ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder(parent.getContext(), parent);
        return viewHolder;
    }

    class ViewHolder extends CommonHolder<SpecificationBean.DataBean.ObjectListBean> implements View.OnClickListener {

        @BindView(R.id.item_specifications)
        TextView specifications;
        @BindView(R.id.item_specifications_price)
        TextView specificationsPrice;
        @BindView(R.id.item_specifications_altogether)
        TextView specificationsAltogether;
        @BindView(R.id.item_specifications_reduce)
        ImageView specificationsReduce;
        @BindView(R.id.item_specifications_number)
        TextView specificationsNumber;
        @BindView(R.id.item_specifications_plus)
        ImageView specificationsPlus;
        /**
         * Set on each minus or plus tap to the quantity before the change times the unit price.
         */
        private Double previousPrice;
        /**
         * Per-row state copied from the bean in bindData. number is the minimum purchase quantity
         * as text, count is the remaining stock, price is the discounted unit price, and id is the
         * object id sent to the callback.
         */
        private String number;
        private int count;
        private Double price;
        private String id;
        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_specification);
        }

        @Override
        public void bindData(SpecificationBean.DataBean.ObjectListBean objectListBean) {
            id = objectListBean.getObjectid();
            specifications.setText(objectListBean.getGoodstype_name() + "");
            specificationsPrice.setText("¥" + objectListBean.getGoods_favorable_price());
            specificationsAltogether.setText(objectListBean.getGoods_purchase_num() + objectListBean.getGoods_unit() + "起售");
            specificationsReduce.setOnClickListener(this);
            specificationsPlus.setOnClickListener(this);
            // These are overwritten on every bind because a recycled holder may have shown another
            // specification. The listeners below read them when clicked, not when bound.
            number = objectListBean.getGoods_purchase_num();
            price = Double.valueOf(objectListBean.getGoods_favorable_price());
            count = Integer.valueOf(objectListBean.getGoodstype_shengyu_num());
            // Tapping the quantity opens a dialog prefilled with the current quantity, all
            // selected so that typing replaces it.
            specificationsNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_shop_layout, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(dialogView).setCancelable(true);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    final EditText edit = dialogView.findViewById(R.id.shop_content);
                    edit.setText(specificationsNumber.getText().toString().trim());
                    edit.selectAll();
                    dialogView.findViewById(R.id.shop_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialogView.findViewById(R.id.shop_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String nuStr = edit.getText().toString().trim();
                            if (!Util.isEmpty(nuStr)) {
                                // Input is checked against the stock first, then against the
                                // minimum. With count 20 and number 5, entering 25 resets the
                                // field to 20 and entering 3 resets it to 5; both leave the dialog
                                // open. Entering 12 shows it in the row, sends it to the callback
                                // and closes the dialog.
                                if (Integer.valueOf(nuStr) > count) {
                                    Toast.makeText(getContext(), "超出最大库存！", Toast.LENGTH_LONG).show();
                                    edit.setText(count + "");
                                } else if (Integer.valueOf(nuStr) < Integer.valueOf(number)) {
                                    edit.setText(number);
                                    Toast.makeText(getContext(), "最少购买" + number + "件", Toast.LENGTH_LONG).show();
                                } else {
                                    specificationsNumber.setText(nuStr);
                                    add.addList(id, Double.valueOf(specificationsNumber.getText().toString()), price);
                                    dialog.dismiss();
                                }
                            } else {
                                Toast.makeText(getContext(), "数量不能为空", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onClick(View view) {
            // An empty quantity counts as 0 so that the parsing below has a number to read.
            if(Util.isEmpty(specificationsNumber.getText().toString())){
                specificationsNumber.setText("0");
            }
            previousPrice = Double.valueOf(specificationsNumber.getText().toString()) * price;
            switch (view.getId()) {
                //准备-1
                case R.id.item_specifications_reduce:
                    // Minus works on the displayed value. With number 5 and count 20, a value of 3
                    // drops to 0, clearing the row rather than going below the minimum; 8 becomes
                    // 7; 25 is above the stock and is cut to 20 with a toast.
                    if (Double.valueOf(specificationsNumber.getText().toString()) < 0) {
                        break;
                    } else if (Double.valueOf(specificationsNumber.getText().toString()) <= Integer.valueOf(number)) {
                        specificationsNumber.setText("0");
                    } else if (Double.valueOf(specificationsNumber.getText().toString()) <= count) {
                        Double sp = Double.valueOf(specificationsNumber.getText().toString()) - 1;
                        specificationsNumber.setText(sp.intValue() + "");
                        break;
                    } else {
                          Toast.makeText(getContext(),"最多购买"+count+"件",Toast.LENGTH_LONG).show();
                        specificationsNumber.setText(count + "");
                        break;
                    }

                   break;
                //准备+1
                case R.id.item_specifications_plus:
                    // Pressing plus on a positive quantity adds one, up to the stock.
                    if (Double.valueOf(specificationsNumber.getText().toString()) > 0) {
                        // Math.min caps the new value at count, so 19 with count 20 gives 20, and
                        // 20 stays at 20.
                        Double sp = Math.min(Double.valueOf(specificationsNumber.getText().toString()) + 1, count);
                        specificationsNumber.setText(sp.intValue() + "");
                    } else {
                        // From 0, the first plus jumps straight to the minimum purchase, which is
                        // 5 when number is 5 and count is 20. If the minimum is not below the
                        // stock (number 30, count 20), the quantity becomes the stock and a toast
                        // is shown.
                        if (Integer.valueOf(number) < count) {
                            specificationsNumber.setText(number + "");
                        } else {
                            Toast.makeText(getContext(), "超出最大库存！", Toast.LENGTH_LONG).show();
                            specificationsNumber.setText(count + "");
                            break;

                        }
                    }
                    break;
            }
            // Reached on every tap, including the minus branch that changes nothing, so the host
            // receives the quantity now shown after each tap.
            add.addList(id, Double.valueOf(specificationsNumber.getText().toString()), price);
        }
    }

    /**
     * Registers the callback that receives quantity changes; each call replaces the previous
     * listener for the whole adapter.
     */
    public void setAdd(addPrice add) {
        this.add = add;
    }

    /**
     * Implemented by the host to receive the row id, the quantity now shown in the row as a
     * double, and the row's unit price.
     */
    public interface addPrice {
        void addList(String id, double number, Double price);
    }
}
