/*
 * Edits an existing shipping address or adds a new one, then posts the form to the UPDATAADDRESS
 * api. OnActCreate reads the "state" extra: 1 pre-fills the fields and the six region id/name
 * fields from a serialized AddressesList.DataBean, and 2 leaves them empty. Tapping the region row
 * hides the keyboard and loads the province/city/area tree from the city.txt asset, parsing it
 * only once. It then shows three linked wheels in a bottom popup, and their scroll listener keeps
 * the shared id/name fields in step with the wheels. Saving validates the inputs and sends those
 * fields, and onResponsed broadcasts an AddressMesses on EventBus and closes the screen.
 */
package tesco.rndchina.com.shopping.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.shopping.bean.AddressMesses;
import tesco.rndchina.com.shopping.bean.AddressesList;
import tesco.rndchina.com.shopping.bean.CityBean;
import tesco.rndchina.com.util.PopupWindowUtils;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.view.wheelview.OnWheelScrollListener;
import tesco.rndchina.com.view.wheelview.WheelView;
import tesco.rndchina.com.view.wheelview.adapter.WheelTextAdpater;

public class Edit_AddressActivity extends BaseActivity {

    /**
     * Views assigned by Edit_AddressActivity_ViewBinding; region shows "province city area" joined
     * by single spaces, and only its text is checked on save.
     */
    @BindView(R.id.edit_address_region)
    TextView region;
    @BindView(R.id.edit_address_regionView)
    RelativeLayout regionView;
    @BindView(R.id.edit_address_name)
    EditText name;
    @BindView(R.id.edit_address_phone)
    EditText phone;
    @BindView(R.id.edit_address_code)
    EditText code;
    @BindView(R.id.edit_address_detailed)
    EditText detailed;

    /**
     * Created on the first open of the region picker and reused for later opens.
     */
    private PopupWindow selectCityPopup;
    private WheelView wv_select_city_one;
    private WheelView wv_select_city_two;
    private WheelView wv_select_city_three;
    private WheelTextAdpater wheelTextCityAdapterOne;
    private WheelTextAdpater wheelTextCityAdapterTwo;
    private WheelTextAdpater wheelTextCityAdapterThree;

    /**
     * Province level of the parsed tree; cityListTwo holds the cities of the province now on wheel
     * one, and cityListThree the areas of the city on wheel two; both are replaced as the wheels
     * scroll.
     */
    private List<CityBean.DataBean> cityList;
    private List<CityBean.DataBean.CityArrBean> cityListTwo;
    private List<CityBean.DataBean.CityArrBean.AreaArrBean> cityListThree;
    private CityBean cityBean;
    /**
     * Names shown by the three wheel adapters; the same list objects are cleared, refilled and
     * handed back to the adapters when a higher wheel changes.
     */
    private List<String> cityOneStr = new ArrayList<>();
    private List<String> cityTwoStr = new ArrayList<>();
    private List<String> cityThreeStr = new ArrayList<>();
    /**
     * Current region selection shared by the prefill, the asset parse, the wheel listener, cancel
     * and the save request; the values are sent exactly as held, so empty strings go out as empty
     * form values.
     */
    private String cityOneName = "", cityTwoName = "", cityThreeName = "";
    private String cityOneId = "", cityTwoId = "", cityThreeId = "";
    /**
     * Snapshot taken each time the picker opens: ids at indexes 0 to 2, names at 3 to 5, used by
     * cancel to undo scrolling.
     */
    private String[] chosen;
    private View selectCityView;

    private String userName;
    private String userPhone;
    private String userCode;
    private String userDetailed;
    private String userRegin;
    private String token;
    /**
     * Empty for a new address and set from dataBean when editing; it is sent as "addressid" in
     * both cases.
     */
    private String ID = "";
    private AddressesList.DataBean dataBean;

    @Override
    public int getLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initView() {
        // The token is read once here and reused for every save request.
        token = Util.getToken(this);
        // The right-hand title text acts as the save button; its click is handled in OnViewClick.
        setViewClick(R.id.tv_title_layout_right);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.edit_address_regionView:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // The asset is parsed only on the first open. Parsing also seeds the first
                // province, city and area as the selection, which replaces any ids and names
                // loaded from an existing address; cancel puts back the ones held before opening.
                chosen = new String[]{cityOneId, cityTwoId, cityThreeId, cityOneName, cityTwoName, cityThreeName};
                // cityList stays null if the asset read threw, so the parse is tried again on the
                // next open.
                if (cityList == null || cityList.size() <= 0) {
                    getCityList();//获取城市数据
                }
                // The picker view is built once; later opens reuse it, so the wheels keep the
                // positions they had when the popup last closed.
                if (selectCityView == null) {
                    CreateSelectCityView();//创建城市三级联动View
                } else {
                    createSelectCityPopup();//创建popup
                }
                break;
            case R.id.tv_select_city_cancel:
                // Restores the snapshot, e.g. an edited address prefilled with ids for province,
                // city and area, scrolled to another province and cancelled, goes back to the
                // prefilled ids and names; the region text was never changed, so it still matches.
                cityOneId = chosen[0]; cityTwoId = chosen[1]; cityThreeId = chosen[2];
                cityOneName = chosen[3]; cityTwoName = chosen[4]; cityThreeName = chosen[5];
                selectCityPopup.dismiss();
                break;
            case R.id.tv_select_city_accomplish:
                // Only the label changes here, because the ids and names were already set by the
                // scroll listener or by the parse seed.
                region.setText(cityOneName + " " + cityTwoName + " " + cityThreeName);
                selectCityPopup.dismiss();
                break;
            case R.id.tv_title_layout_right:  //编辑地址
                userName = name.getText().toString().trim();
                userPhone = phone.getText().toString().trim();
                userCode = code.getText().toString().trim();
                userDetailed = detailed.getText().toString().trim();
                userRegin = region.getText().toString().trim();
                // Checks run in this order and the first failing one shows its toast and stops;
                // the request goes out only when every field, the postcode included, is non-empty
                // and the phone passes Util.isNotMobile.
                if (Util.isEmpty(userName)) {
                    ShowToast("收货人不能为空");
                } else if (Util.isEmpty(userPhone)) {
                    ShowToast("手机号不能为空");
                } else if (Util.isNotMobile(userPhone)) {
                    ShowToast("手机号不正确");
                } else if (Util.isEmpty(userCode)) {
                    ShowToast("邮编不能为空");
                } else if (Util.isEmpty(userDetailed)) {
                    ShowToast("地址不能为空");
                } else if (Util.isEmpty(userRegin)) {
                    ShowToast("地区不能为空");
                } else {
                    showProgressDialog();
                    // Region ids and names come from the selection fields, not from the region
                    // label, which only has to be non-empty.
                    RequestBody body = new FormBody.Builder()
                            .add("token", token)
                            .add("addr_name", userName)
                            .add("addr_mobile", userPhone)
                            .add("addr_detail", userDetailed)
                            .add("province_id", cityOneId)
                            .add("province_name", cityOneName)
                            .add("city_id", cityTwoId)
                            .add("city_name", cityTwoName)
                            .add("area_id", cityThreeId)
                            .add("area_name", cityThreeName)
                            .add("addr_postcode", userCode)
                            .add("addressid", ID)
                            .build();
                    // The reply arrives in onResponsed.
                    execApi(ApiType.UPDATAADDRESS, body);
                }
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {
        // The progress dialog is dismissed for every reply, whatever its api.
        disMissDialog();
        if (req.getApi() == ApiType.UPDATAADDRESS) {
            ShowToast(req.getData().getMessage());
            // The name and phone come from the fields untrimmed, and the address line joins the
            // three region names and the trimmed detail with no separators, e.g. "P", "C", "A" and
            // "Road 1" give "PCARoad 1"; the last argument is an empty string.
            EventBus.getDefault().post(new AddressMesses(name.getText().toString(), phone.getText().toString(), cityOneName + cityTwoName + cityThreeName + userDetailed, ""));
            finish();
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setRightText("保存");
        String title = "";
        // A missing extra defaults to 1, which takes the edit branch and reads the "data" bundle;
        // any value other than 1 or 2 leaves the title empty.
        int state = getIntent().getIntExtra("state", 1);
        if (state == 1) {
            title = "编辑收货地址";
            Bundle bundle=getIntent().getBundleExtra("data");
            dataBean = (AddressesList.DataBean) bundle.getSerializable("data");
            ID = dataBean.getAddressid();
            // Appending "" turns each getter result into a String; a null result shows as the text
            // null.
            name.setText(dataBean.getAddr_name() + "");
            phone.setText(dataBean.getAddr_mobile() + "");
            code.setText(dataBean.getAddr_postcode() + "");
            detailed.setText(dataBean.getAddr_detail() + "");
            region.setText(dataBean.getProvince_name() + " " + dataBean.getCity_name() + " " + dataBean.getArea_name());
            // Copying the stored ids and names means a save without opening the picker sends the
            // address's existing region unchanged.
            cityOneId = dataBean.getProvince_id();
            cityTwoId = dataBean.getCity_id();
            cityThreeId = dataBean.getArea_id();
            cityOneName = dataBean.getProvince_name();
            cityTwoName = dataBean.getCity_name();
            cityThreeName = dataBean.getArea_name();
        } else if (state == 2) {
            title = "添加收货地址";
        }
        setTitle(title);
        setViewClick(R.id.edit_address_regionView);//地区选择框设置监听

    }


    /**
     * 获取解析城市数据
     */
    private void getCityList() {
        //保存的json
        String cityJson;
        // Reads the whole asset into one string, parses it with Gson and fills cityList. It then
        // seeds the first province, its first city and that city's first area as the selection,
        // along with the name lists for the three wheels. An IOException is logged, and the lists
        // and selection stay as they were.
        try {
            /**
             * 读取assets目录下的city.txt文件，并保存为字符串cityJson
             */
            InputStream is = getAssets().open("city.txt");
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // new String(byte[]) decodes with the platform default charset.
            cityJson = new String(buffer);
            /**
             * 用Gson 转成实体
             */
            Gson gson = new Gson();
            // Each level of CityBean exposes getCity_name and getCity_id: data holds provinces,
            // each province's cityArr holds cities, and each city's areaArr holds areas.
            cityBean = gson.fromJson(cityJson, CityBean.class);
            cityList = cityBean.getData();
            // This seed overwrites any prefilled ids and names, which is why OnViewClick snapshots
            // them before calling this method.
            if (cityList != null && cityList.size() > 0) {
                cityOneName = cityList.get(0).getCity_name();
                cityOneId = cityList.get(0).getCity_id();
            }
            for (int i = 0; i < cityList.size(); i++) {
                cityOneStr.add(cityList.get(i).getCity_name());
            }

            if (cityList != null && cityList.size() > 0) {
                // The second and third levels are taken from index 0 so that they match the
                // wheels' starting positions.
                cityListTwo = cityList.get(0).getCityArr();
                cityTwoName = cityListTwo.get(0).getCity_name();
                cityTwoId = cityListTwo.get(0).getCity_id();
                for (int i = 0; i < cityListTwo.size(); i++) {
                    cityTwoStr.add(cityListTwo.get(i).getCity_name());
                }
            }
            if (cityListTwo != null && cityListTwo.size() > 0) {
                cityListThree = cityListTwo.get(0).getAreaArr();
                cityThreeId = cityListThree.get(0).getCity_id();
                cityThreeName = cityListThree.get(0).getCity_name();
                for (int i = 0; i < cityListThree.size(); i++) {
                    cityThreeStr.add(cityListThree.get(i).getCity_name());
                }
            }
            Log.e("城市json", cityJson);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("解析异常", e.getMessage());
        }


    }

    /**
     * 创建选择城市View
     */
    private void CreateSelectCityView() {
        // Inflated with no parent; the popup becomes its container.
        selectCityView = View.inflate(mContext, R.layout.select_city_layout, null);

        wv_select_city_one = selectCityView.findViewById(R.id.wv_select_city_one);
        wv_select_city_two = selectCityView.findViewById(R.id.wv_select_city_two);
        wv_select_city_three = selectCityView.findViewById(R.id.wv_select_city_three);

        TextView tv_select_city_cancel = selectCityView.findViewById(R.id.tv_select_city_cancel);
        TextView tv_select_city_accomplish = selectCityView.findViewById(R.id.tv_select_city_accomplish);

        // Both buttons send their clicks to this activity, where OnViewClick handles cancel and
        // accomplish.
        tv_select_city_cancel.setOnClickListener(this);
        tv_select_city_accomplish.setOnClickListener(this);

        // Each wheel gets an adapter over its name list, black 18-size text, no wrap-around, five
        // visible rows and the shared scroll listener.
        if (wheelTextCityAdapterOne == null) {
            wheelTextCityAdapterOne = new WheelTextAdpater(mContext);
            wheelTextCityAdapterOne.setTextList(cityOneStr);
            wheelTextCityAdapterOne.setTextColor(Color.parseColor("#000000"));
            wheelTextCityAdapterOne.setTextSize(18);
            wv_select_city_one.setViewAdapter(wheelTextCityAdapterOne);
            wv_select_city_one.setCyclic(false);
            wv_select_city_one.setVisibleItems(5);
            wv_select_city_one.addScrollingListener(mScrollListener);
        } else {
            wv_select_city_one.setViewAdapter(wheelTextCityAdapterOne);
            wv_select_city_one.setCyclic(false);
            wv_select_city_one.setVisibleItems(5);
            wv_select_city_one.addScrollingListener(mScrollListener);
        }

        if (wheelTextCityAdapterTwo == null) {
            wheelTextCityAdapterTwo = new WheelTextAdpater(mContext);
            wheelTextCityAdapterTwo.setTextList(cityTwoStr);
            wheelTextCityAdapterTwo.setTextColor(Color.parseColor("#000000"));
            wheelTextCityAdapterTwo.setTextSize(18);
            wv_select_city_two.setViewAdapter(wheelTextCityAdapterTwo);
            wv_select_city_two.setCyclic(false);
            wv_select_city_two.setVisibleItems(5);
            wv_select_city_two.addScrollingListener(mScrollListener);
        } else {
            wv_select_city_two.setViewAdapter(wheelTextCityAdapterTwo);
            wv_select_city_two.setCyclic(false);
            wv_select_city_two.setVisibleItems(5);
            wv_select_city_two.addScrollingListener(mScrollListener);
        }

        if (wheelTextCityAdapterThree == null) {
            wheelTextCityAdapterThree = new WheelTextAdpater(mContext);
            wheelTextCityAdapterThree.setTextList(cityThreeStr);
            wheelTextCityAdapterThree.setTextColor(Color.parseColor("#000000"));
            wheelTextCityAdapterThree.setTextSize(18);
            wv_select_city_three.setViewAdapter(wheelTextCityAdapterThree);
            wv_select_city_three.setCyclic(false);
            wv_select_city_three.setVisibleItems(5);
            wv_select_city_three.addScrollingListener(mScrollListener);
        } else {
            wv_select_city_three.setViewAdapter(wheelTextCityAdapterThree);
            wv_select_city_three.setCyclic(false);
            wv_select_city_three.setVisibleItems(5);
            wv_select_city_three.addScrollingListener(mScrollListener);
        }

        createSelectCityPopup();
    }

    /**
     * After a wheel stops, this works out which wheel moved by its id and cascades downward. A
     * province change reloads the cities and areas and resets wheels two and three to 0, and a
     * city change reloads the areas and resets wheel three. The ids and names are then read at the
     * wheels' current indexes, e.g. province wheel at 3 gives cityList[3], cityListTwo[0] and that
     * city's first area.
     */
    OnWheelScrollListener mScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            switch (wheel.getId()) {
                case R.id.wv_select_city_one:
                    cityListTwo = cityList.get(wv_select_city_one.getCurrentItem()).getCityArr();
                    cityTwoStr.clear();
                    // i is declared in this case but stays in scope for the loop in the next case,
                    // since a switch body is one scope.
                    int i = 0;
                    for (i = 0; i < cityListTwo.size(); i++) {
                        cityTwoStr.add(cityListTwo.get(i).getCity_name());
                    }
                    if (cityListTwo != null && cityListTwo.size() > 0) {
                        cityListThree = cityListTwo.get(0).getAreaArr();
                        cityThreeStr.clear();
                        for (i = 0; i < cityListThree.size(); i++) {
                            cityThreeStr.add(cityListThree.get(i).getCity_name());
                        }
                    }
                    wheelTextCityAdapterTwo.setTextList(cityTwoStr);
                    wv_select_city_two.setViewAdapter(wheelTextCityAdapterTwo);
                    wv_select_city_two.setCurrentItem(0);

                    wheelTextCityAdapterThree.setTextList(cityThreeStr);
                    wv_select_city_three.setViewAdapter(wheelTextCityAdapterThree);
                    wv_select_city_three.setCurrentItem(0);

                    cityOneId = cityList.get(wv_select_city_one.getCurrentItem()).getCity_id();
                    cityTwoId = cityListTwo.get(wv_select_city_two.getCurrentItem()).getCity_id();
                    cityOneName = cityList.get(wv_select_city_one.getCurrentItem()).getCity_name();
                    cityTwoName = cityListTwo.get(wv_select_city_two.getCurrentItem()).getCity_name();
                    if (cityListThree != null && cityListThree.size() > 0) {
                        cityThreeId = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_id();
                        cityThreeName = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_name();
                    } else {
                        // A city with no areas leaves the area id and name empty, and those empty
                        // values are what a save then sends.
                        cityThreeId = "";
                        cityThreeName = "";
                    }
                    break;
                case R.id.wv_select_city_two:
                    cityListThree = cityListTwo.get(wv_select_city_two.getCurrentItem()).getAreaArr();
                    cityThreeStr.clear();
                    for (i = 0; i < cityListThree.size(); i++) {
                        cityThreeStr.add(cityListThree.get(i).getCity_name());
                    }
                    wheelTextCityAdapterThree.setTextList(cityThreeStr);
                    wv_select_city_three.setViewAdapter(wheelTextCityAdapterThree);
                    wv_select_city_three.setCurrentItem(0);

                    cityTwoId = cityListTwo.get(wv_select_city_two.getCurrentItem()).getCity_id();
                    cityTwoName = cityListTwo.get(wv_select_city_two.getCurrentItem()).getCity_name();

                    if (cityListThree != null && cityListThree.size() > 0) {
                        cityThreeId = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_id();
                        cityThreeName = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_name();
                    } else {
                        cityThreeId = "";
                        cityThreeName = "";
                    }
                    break;
                case R.id.wv_select_city_three:
                    cityThreeId = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_id();
                    cityThreeName = cityListThree.get(wv_select_city_three.getCurrentItem()).getCity_name();
                    break;
            }
        }
    };


    /**
     * 在底部显示城市选择popup
     */
    private void createSelectCityPopup() {
        // The first call builds and shows the popup through PopupWindowUtils; later calls show the
        // same instance again at the bottom of the decor view.
        if (selectCityPopup == null) {
            selectCityPopup = PopupWindowUtils.showPopupWindowsBottom(selectCityView, R.layout.activity_edit_address, this);
        } else {
            selectCityPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, touches aimed at the activity window are dropped, so the
        // form behind cannot be edited; the popup sits in its own window and keeps getting its
        // touches.
        if (selectCityPopup != null && selectCityPopup.isShowing()) {
            //让事件不向下传递
            return false;

        } else {
            return super.dispatchTouchEvent(ev);
        }
    }


}
