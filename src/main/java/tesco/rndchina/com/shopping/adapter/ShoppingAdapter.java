/*
 * Shows shopping cart lines and turns the user's changes into calls on an UpadataShoppingCar
 * listener set with setCar, which must happen before any row is used. bindData copies the line's
 * stock, goods id, specification id and minimum count into holder fields, fills the texts, and
 * wires the select box, the quantity dialog and the minus and plus buttons. Box changes go to
 * SelectedCommodity, while quantity changes go to StatcCommodity as a step from the buttons or a
 * new total from the dialog.
 */
package tesco.rndchina.com.shopping.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.shopping.bean.ShoppingList;
import tesco.rndchina.com.util.Util;

public class ShoppingAdapter extends BaseRecyclerAdapter<ShoppingList.DataBean.CartListBean> {
    @Override
    public CommonHolder<ShoppingList.DataBean.CartListBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(),parent);
    }
    /**
     * Shared by all holders; every select and quantity change ends in a call on it.
     */
    private UpadataShoppingCar car;

    public void setCar(UpadataShoppingCar car) {
        this.car = car;
    }

    /**
     * StatcCommodity takes "+" or "-" with a step size, or an empty type with the new total from
     * the dialog; SelectedCommodity takes the cart id and "1" for selected or "2" for not.
     */
    public interface UpadataShoppingCar {
        void StatcCommodity(String type, String id, String objectid, String purchase_num);
        void SelectedCommodity(String cartid,String is_select);
    }

    public class ViewHolder extends CommonHolder<ShoppingList.DataBean.CartListBean> implements View.OnClickListener {
        @BindView(R.id.shoppinglist_item_statc)
        CheckBox statc;
        @BindView(R.id.shoppinglist_item_img)
        ImageView img;
        @BindView(R.id.shoppinglist_item_name)
        TextView name;
        @BindView(R.id.shoppinglist_item_contents)
        TextView contents;
        @BindView(R.id.shoppinglist_item_price)
        TextView price;
        @BindView(R.id.shoppinglist_item_reduce)
        ImageButton reduce;
        @BindView(R.id.shoppinglist_item_edit)
        TextView edit;
        @BindView(R.id.shoppinglist_item_plus)
        ImageButton plus;
        @BindView(R.id.item_shopping)
        LinearLayout layout;
        /**
         * These copies of the bound line feed the click handlers, so bindData refreshes them for
         * each line a recycled holder shows; counts holds the purchase number and acts as the
         * minimum quantity.
         */
        private String id;
        private String specificationsId;
        private int stock;
        private String counts;
        private boolean flag;
        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_shopping);
        }

        @Override
        public void bindData(final ShoppingList.DataBean.CartListBean shoppingList) {
            // Integer.valueOf throws if the remaining-stock field is not an integer.
            stock = Integer.valueOf(shoppingList.getGoodstype_shengyu_num());
            id = shoppingList.getGoodsid();
            specificationsId = shoppingList.getObjectid();
            counts = shoppingList.getGoods_purchase_num();
            Glide.with(getContext()).load(Util.getHTTPS()+shoppingList.getGoodstype_pics()).into(img);
            name.setText(""+shoppingList.getGoods_name());
            contents.setText(""+shoppingList.getGoodstype_name());
            price.setText("¥"+shoppingList.getGoods_favorable_price());
            edit.setText(""+shoppingList.getNumber());
            // The old listener is removed before the box is reset, so binding a recycled row sends
            // no SelectedCommodity for the line it showed before.
            statc.setOnCheckedChangeListener(null);
            statc.setChecked(false);
            if (shoppingList.getIs_select().equals("1")){
                statc.setChecked(true);
            }
            statc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String states = "2";
                    if (isChecked){
                        states = "1";
                    }
                    car.SelectedCommodity(shoppingList.getCartid(),states);
                }
            });
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_shop_layout,null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setView(view).setCancelable(true);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    // The dialog starts with the current quantity, fully selected so that typing
                    // replaces it.
                    final  EditText content = (EditText) view.findViewById(R.id.shop_content);
                    content.setText(edit.getText().toString().trim());content.selectAll();
                    view.findViewById(R.id.shop_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.shop_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks run in order: empty input, then above stock, then below the
                            // minimum. With stock 10 and counts "2", entering 12 resets the field
                            // to 10 and entering 1 resets it to 2, both keeping the dialog open;
                            // entering 5 sets the quantity label, sends ("", id, specificationsId,
                            // "5") and closes the dialog. Text that is not an integer throws in
                            // Integer.valueOf.
                            String nuStr = content.getText().toString().trim();
                            if (!Util.isEmpty(nuStr)){
                                if (Integer.valueOf(nuStr)>stock){
                                    Toast.makeText(getContext(),"超出最大库存！",Toast.LENGTH_LONG).show();
                                    content.setText(""+stock);
                                }else if (Integer.valueOf(nuStr) < Integer.valueOf(counts)){
                                    Toast.makeText(getContext(),"最少购买"+counts+"件",Toast.LENGTH_LONG).show();
                                    content.setText(counts);
                                }else{
                                    edit.setText(nuStr);
                                    car.StatcCommodity("",id,specificationsId,nuStr);
                                    dialog.dismiss();
                                }
                            }else{
                                Toast.makeText(getContext(),"数量不能为空",Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });
            reduce.setOnClickListener(this);
            plus.setOnClickListener(this);
            price.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A type of "" and a number of "0" mean nothing is sent; a click on the price leaves
            // both as they are.
            int count;
            String number = "0";
            String type = "";
            switch (v.getId()){
                case R.id.shoppinglist_item_reduce:
                    // When the step would go below the minimum, the minimum itself is sent: with
                    // counts "2" and quantity 2, count is 1 < 2, so "-" is sent with 2 as its
                    // amount; with quantity 5, count is 4 and "-" with 1 is sent.
                    count = Integer.valueOf(edit.getText().toString().trim()) - 1;
                    if (count < Integer.valueOf(counts)){
                        number = counts;
                        type = "-";
                    }else{
                        // Reached only when quantity minus one is at least counts; a shown
                        // quantity of "1" here sends nothing.
                        if (!edit.getText().toString().trim().equals("1")){
                            type = "-";
                            number = "1";
                        }
                    }
                    break;
                case R.id.shoppinglist_item_plus:
                    // Plus always asks for one more; neither the stock nor the quantity label is
                    // checked or changed here.
                    type = "+";
                    number = "1";
                    break;
            }
            if (!Util.isEmpty(type) && !number.equals("0"))
                    car.StatcCommodity(type,id,specificationsId,number);
        }
    }
}
