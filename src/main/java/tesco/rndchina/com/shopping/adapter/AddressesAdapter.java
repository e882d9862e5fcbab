/*
 * Shows delivery addresses as list rows and passes each action on a row to an outside listener.
 * The base adapter gets a holder per row from setViewHolder, and bindData fills the row from one
 * DataBean and wires the default box plus the delete, edit and row click targets. Choosing a
 * default, deleting and tapping the row go through UpdataAddresses, while editing starts
 * Edit_AddressActivity directly. setUpdataAddresses has to run before the user touches a row,
 * since the handlers call the listener as it is.
 */
package tesco.rndchina.com.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.shopping.activity.Edit_AddressActivity;
import tesco.rndchina.com.shopping.bean.AddressesList;

public class AddressesAdapter extends BaseRecyclerAdapter<AddressesList.DataBean> {

    @Override
    public CommonHolder<AddressesList.DataBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(),parent);
    }
    /**
     * One listener serves every holder this adapter creates.
     */
    private UpdataAddresses updataAddresses;

    public void setUpdataAddresses(UpdataAddresses updataAddresses) {
        this.updataAddresses = updataAddresses;
    }

    /**
     * UpdataAddress gets the bean and 1 when its box is checked, DeleteAddress gets the address
     * id, and ModifyAddress gets the name, mobile, joined address text and id when a row is
     * tapped.
     */
    public interface UpdataAddresses {
       void  UpdataAddress(AddressesList.DataBean bean,int moren);
       void DeleteAddress(String addressId);
       void  ModifyAddress ( String name,String telephone,String addresses,String addressId);
    }

    class ViewHolder extends CommonHolder<AddressesList.DataBean> implements View.OnClickListener {
        @BindView(R.id.addresses_user_name)
        TextView userName;
        @BindView(R.id.addresses_user_telephone)
        TextView userTelephone;
        @BindView(R.id.addresses)
        TextView addresses;
        @BindView(R.id.addresses_check)
        CheckBox defaultCheck;
        @BindView(R.id.addresses_delete)
        TextView delete;
        @BindView(R.id.addresses_edit)
        TextView edit;
        @BindView(R.id.item_addresses)
        RelativeLayout layout;
        /**
         * Replaced on every bind, so the handlers act on the address the recycled row shows now.
         */
        private AddressesList.DataBean dataBean;
        public ViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_addresses);
        }

        @Override
        public void bindData(AddressesList.DataBean mDataBean) {
            dataBean = mDataBean;
            userName.setText("收货人："+dataBean.getAddr_name());
            userTelephone.setText(""+dataBean.getAddr_mobile());
            // Province, city, area and detail are joined with no separator between them.
            addresses.setText(dataBean.getProvince_name()+dataBean.getCity_name()+dataBean.getArea_name()+dataBean.getAddr_detail());
            boolean isDefault = false;
            defaultCheck.setText("设为默认");
            // Only an is_default of "1" checks the box and switches the label; a null value throws
            // here.
            if (dataBean.getIs_default().equals("1")){
                isDefault = true;
                defaultCheck.setText("默认地址");
            }
            // The listener is detached first, so setting a recycled row's state sends no update.
            defaultCheck.setOnCheckedChangeListener(null);
            defaultCheck.setChecked(isDefault);
            defaultCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only checking calls the listener, always with 1; unchecking just restores
                    // the label.
                    if (isChecked)  {
                        defaultCheck.setText("默认地址");
                        updataAddresses.UpdataAddress(dataBean,1);
                    }else{
                        defaultCheck.setText("设为默认");
                    }
                }
            });
            edit.setOnClickListener(this);
            delete.setOnClickListener(this);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.addresses_delete:
                    updataAddresses.DeleteAddress(dataBean.getAddressid());
                    break;
                case R.id.addresses_edit:
                    // The bean goes into a Bundle under "data", that Bundle goes into the intent
                    // under "data" as well, and "state" is 1, so the activity must unwrap both
                    // levels.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",dataBean);
                    Intent intent = new Intent(getContext(),Edit_AddressActivity.class);
                    intent.putExtra("state",1);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                    break;
                case R.id.item_addresses:
                    updataAddresses.ModifyAddress(dataBean.getAddr_name(),dataBean.getAddr_mobile(),
                            dataBean.getProvince_name()+dataBean.getCity_name()+dataBean.getArea_name()+dataBean.getAddr_detail()
                    ,dataBean.getAddressid());
                    break;
            }
        }
    }
}
