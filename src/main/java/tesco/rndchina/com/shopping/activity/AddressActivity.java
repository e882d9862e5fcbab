/*
 * Lists the user's delivery addresses and sends each change to the server through execApi, keyed
 * by an ApiType whose reply comes back in onResponsed. The adapter calls back through
 * UpdataAddresses when a row is made the default, deleted or picked. Each server change is
 * followed by a fresh ADDRESS load, so the list always shows what the server holds. A delete first
 * stores the row's id and opens a dialog; only its confirm button sends DELETEADDRESS with that
 * stored id, so DeleteAddress must run before that click.
 */
package tesco.rndchina.com.shopping.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.shopping.adapter.AddressesAdapter;
import tesco.rndchina.com.shopping.bean.AddressMesses;
import tesco.rndchina.com.shopping.bean.AddressesList;
import tesco.rndchina.com.util.Util;

/**
 * Delivery addresses of the user, opened from OrderActivity. A tapped row goes back to the order
 * as an AddressMesses event; rows can also be made the default, edited or deleted, and new ones
 * added through Edit_AddressActivity.
 */
public class AddressActivity extends BaseActivity implements AddressesAdapter.UpdataAddresses {

    @BindView(R.id.address_list)
    RecyclerView addressList;

    private AddressesAdapter adapter;
    private String token;
    /**
     * Built anew on each DeleteAddress call; the confirm and cancel cases in OnViewClick dismiss
     * it.
     */
    private AlertDialog deleteDialog;
    /**
     * The address waiting for the delete confirmation.
     */
    private String deleteId;

    @Override
    public int getLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("收货地址");
        setViewClick(R.id.address_add);
        // Read once when the screen is created, and sent with every request from this screen.
        token = Util.getToken(this);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressesAdapter();
        // Routes the adapter's row actions (UpdataAddress, DeleteAddress, ModifyAddress) to this
        // activity.
        adapter.setUpdataAddresses(this);
        addressList.setAdapter(adapter);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every return, so addresses saved in Edit_AddressActivity show up.
        loadAddress();
    }

    private void loadAddress() {
        // Closed again by disMissDialog, in onResponsed on success or in onResponsedError on
        // failure.
        showProgressDialog();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();
        execApi(ApiType.ADDRESS, body);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.address_add:
                Intent intent = new Intent(this, Edit_AddressActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            // These two ids are views inside the dialog from DeleteAddress, which made this
            // activity their click listener; deleteId holds the row chosen there.
            case R.id.tv_delete_address_confirm:
                deleteDialog.dismiss();
                showProgressDialog();
                RequestBody body = new FormBody.Builder()
                        .add("token", token)
                        .add("addressid", deleteId)
                        .build();
                execApi(ApiType.DELETEADDRESS, body);
                break;
            case R.id.tv_delete_address_cancel:
                deleteDialog.dismiss();
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {
        disMissDialog();
        if (req.getApi() == ApiType.ADDRESS) {
            // The ADDRESS reply is an AddressesList, and its data list replaces all of the
            // adapter's rows.
            AddressesList addressesList = (AddressesList) req.getData();
            adapter.setDataList(addressesList.getData());
        } else if (req.getApi() == ApiType.UPDATAADDRESS) {
            // For an update or a delete, only the server's message is read and shown as a toast
            // before the list is fetched again.
            ShowToast(req.getData().getMessage());
            loadAddress();
        } else if (req.getApi() == ApiType.DELETEADDRESS) {
            ShowToast(req.getData().getMessage());
            // An empty id makes OrderActivity reload its address, in case it was the deleted one.
            EventBus.getDefault().post(new AddressMesses("", "", "", ""));
            loadAddress();
        }
    }

    @Override
    public void onResponsedError(Request req) {
        super.onResponsedError(req);
        // Closes the progress dialog on failure too, so it does not stay over the list.
        disMissDialog();
    }

    //设为默认地址
    @Override
    public void UpdataAddress(AddressesList.DataBean bean, int moren) {
        showProgressDialog();
        // Every field of the row is sent back unchanged, with is_default set to moren, so the
        // server receives the whole address along with the new flag.
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("addr_name", bean.getAddr_name())
                .add("addr_mobile", bean.getAddr_mobile())
                .add("addr_detail", bean.getAddr_detail())
                .add("province_id", bean.getProvince_id())
                .add("province_name", bean.getProvince_name())
                .add("city_id", bean.getCity_id())
                .add("city_name", bean.getCity_name())
                .add("area_id", bean.getArea_id())
                .add("area_name", bean.getArea_name())
                .add("addr_postcode", bean.getAddr_postcode())
                .add("addressid", bean.getAddressid())
                .add("is_default", "" + moren)
                .build();
        execApi(ApiType.UPDATAADDRESS, body);
    }

    //删除地址，先确认
    @Override
    public void DeleteAddress(String addressId) {
        deleteId = addressId;
        // A fresh view for each call; the texts set below fill this layout's title and reminder.
        View view = LayoutInflater.from(this).inflate(R.layout.popupview_delete_address_layout, null);
        TextView title = (TextView) view.findViewById(R.id.tv_delete_title);
        TextView remind = (TextView) view.findViewById(R.id.tv_delete_remind);
        title.setText("删除地址");
        remind.setText("确定要删除该收货地址吗？");
        view.findViewById(R.id.tv_delete_address_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_delete_address_cancel).setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view).setCancelable(true);
        deleteDialog = builder.create();
        deleteDialog.show();
    }

    //选中地址，带回订单页面
    @Override
    public void ModifyAddress(String name, String telephone, String addresses, String addressId) {
        // Carries the row's name, phone, address text and id; finish then returns to the screen
        // that opened this one.
        EventBus.getDefault().post(new AddressMesses(name, telephone, addresses, addressId));
        finish();
    }
}
