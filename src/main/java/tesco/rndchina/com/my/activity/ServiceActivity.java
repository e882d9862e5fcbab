/*
 * Collects an after-sales request for one order line and uploads it. OnActCreate fills the order
 * header from the "data", "order_number" and "time" extras and sets up a three-column picture grid
 * backed by list, where an item with an empty big path is the add slot. Every pick or deletion
 * rebuilds list and recompresses all of its pictures. onCompressStart and onCompressEnd count the
 * pending work and gather the output files in imgPath. Submit checks the fields, waits until no
 * compression is pending and sends a multipart form; response code 1000 posts MessesEv_service
 * with the "position" extra and closes the screen.
 */
package tesco.rndchina.com.my.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.adapter.ImagepagerAdapter;
import tesco.rndchina.com.my.bean.MessesEv_service;
import tesco.rndchina.com.my.bean.OrderDetails;
import tesco.rndchina.com.my.bean.Repair;
import tesco.rndchina.com.progress.body.ProgressRequestBody;
import tesco.rndchina.com.progress.interfaces.ProgressListener;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.GlideImageLoader;
import tesco.rndchina.com.util.LGImgCompressor;
import tesco.rndchina.com.util.Util;

/**
 * 售后申请
 */
public class ServiceActivity extends BaseActivity implements ImagepagerAdapter.UpdataImag, LGImgCompressor.CompressListener {
    @BindView(R.id.service_return_change)
    TextView change;
    @BindView(R.id.service_return)
    TextView Return;
    @BindView(R.id.service_order_name)
    TextView order_name;
    @BindView(R.id.service_order_price)
    TextView price;
    @BindView(R.id.service_order_count)
    TextView count;
    @BindView(R.id.service_good_edit)
    EditText goods;
    @BindView(R.id.service_name_edit)
    EditText name;
    @BindView(R.id.service_phone_edit)
    EditText phone;
    @BindView(R.id.service_good_imgs)
    RecyclerView imgs;
    @BindView(R.id.service_order_number)
    TextView number;
    @BindView(R.id.service_order_prices)
    TextView orderPrice;
    @BindView(R.id.service_order_time)
    TextView time;
    @BindView(R.id.service_order_img)
    ImageView img;
    /**
     * OnActCreate sets it to 2 before any tap, and the two type buttons switch it. The value is
     * sent as return_type.
     */
    private int statc = 1;//1:换货，2：退货
    /**
     * Holds at most six pictures, followed by one add slot with an empty big path whenever fewer
     * than six pictures are held.
     */
    private List<Repair.picsList> list;
    private ImagepagerAdapter adapter;
    /**
     * Read from the "data" extra with no null check. OnActCreate dereferences it at once, and
     * submitData sends its detailid.
     */
    private OrderDetails.DataBean.DetailListBean bean;
    private String token;
    private ProgressListener progressListener;
    /**
     * Compressed files, appended as each compression finishes. The list is rebuilt after every
     * pick and every removal.
     */
    private List<File> imgPath;
    /** Compressions started and not yet ended; submit is refused until none is left. */
    private int compressing;
    private LGImgCompressor lgImgCompressor;
    @Override
    public int getLayout() {
        return R.layout.activity_service;
    }

    @Override
    public void initView() {
        // The picker gets its image loader here, before addImg can open it.
        RxPicker.init(new GlideImageLoader());
        lgImgCompressor = LGImgCompressor.getInstance(this);
        lgImgCompressor.withListener(this);
    }

    @Override
    public void OnViewClick(View v) {
        // btn_frame with red text marks the chosen type; btn_bai with the _666 colour marks the
        // other one.
        Drawable drawable = getResources().getDrawable(R.drawable.btn_frame);
        Drawable drawable1 = getResources().getDrawable(R.drawable.btn_bai);
        switch (v.getId()) {
            case R.id.service_return:
                statc = 2;
                change.setBackground(drawable1);
                Return.setBackground(drawable);
                Return.setTextColor(getResources().getColor(R.color.RED));
                change.setTextColor(getResources().getColor(R.color._666));
                break;
            case R.id.service_return_change:
                statc = 1;
                change.setBackground(drawable);
                Return.setBackground(drawable1);
                change.setTextColor(getResources().getColor(R.color.RED));
                Return.setTextColor(getResources().getColor(R.color._666));
                break;
            case R.id.service_submit:
                if (Util.isEmpty(name.getText().toString().trim())) {
                    ShowToast("联系人不能为空");
                    return;
                }
                if (Util.isEmpty(phone.getText().toString().trim())) {
                    ShowToast("手机号不能为空");
                    return;
                }
                if (Util.isEmpty(goods.getText().toString().trim())) {
                    ShowToast("请填写备注");
                    return;
                }
                // Guards the get(0) below against an empty list.
                if (list.size() == 0) {
                    ShowToast("最少上传一张图片");
                    return;
                }
                // Pictures come before the add slot, so an empty path at index 0 means no picture
                // has been picked.
                if (Util.isEmpty(list.get(0).getBig()))
                {
                    ShowToast("最少上传一张图片");
                    return;
                }
                // imgPath is complete only once every started compression has ended, so submitting
                // earlier would send only some of the pictures.
                if (compressing > 0) {
                    ShowToast("图片处理中，请稍候");
                    return;
                }

                submitData();
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {
        disMissDialog();
        // The server message is shown for every UPDATAORDERINFO response, whether it succeeded or
        // not.
        if (req.getApi() == ApiType.UPDATAORDERINFO) {    //修改订单状态
            ShowToast(req.getData().getMessage());
            if (req.getData().getCode().equals("1000")) {
                // EventBus subscribers receive the "position" extra, or -1 when it was not passed.
                // Other codes keep the form open for another try.
                EventBus.getDefault().post(new MessesEv_service(getIntent().getIntExtra("position", -1)));
                finish();
            }
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("申请售后");
        setViewClick(R.id.service_return);
        setViewClick(R.id.service_return_change);
        setViewClick(R.id.service_submit);
        findViewById(R.id.service_submit).setVisibility(View.VISIBLE);
        token = Util.getToken(this);
        bean = (OrderDetails.DataBean.DetailListBean) getIntent().getSerializableExtra("data");
        // Return (2) is the type sent unless the change button is tapped.
        statc = 2;
        adapter = new ImagepagerAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Auto-measure lets the grid take the height of its rows.
        gridLayoutManager.setAutoMeasureEnabled(true);
        imgs.setLayoutManager(gridLayoutManager);
        imgs.setAdapter(adapter);
        order_name.setText("" + bean.getGoods_name());
        DecimalFormat df = new DecimalFormat("0.00");
        // Double.valueOf throws on non-numeric text. For "19.9" the pattern prints 19.90.
        String p = df.format(Double.valueOf(bean.getGoods_original_price()));
        price.setText("¥" + p);
        count.setText("数量：" + bean.getGoods_buy_number());
        number.setText("订单编码：" + getIntent().getStringExtra("order_number"));
        Double f = Double.valueOf(bean.getGoods_favorable_price());
        // BigDecimal.valueOf goes through Double.toString, so 19.9 times 3 gives exactly 59.70 and
        // doubleValue gives 59.7. The total is printed unformatted, as 59.7 rather than 59.70.
        BigDecimal m1 = BigDecimal.valueOf(f);
        Double c = Double.valueOf(bean.getGoods_buy_number());
        BigDecimal m2 = BigDecimal.valueOf(c);
        double sum = m1.multiply(m2).doubleValue();
        orderPrice.setText("订单金额：¥" + sum);
        time.setText(Util.times(getIntent().getStringExtra("time")));
        Glide.with(mContext).load(Util.getHTTPS() + bean.getGoods_onepic()).into(img);
        // The grid starts with only the add slot.
        list = new ArrayList<>();
        Repair.picsList pic = new Repair.picsList();
        pic.setFlag(false);
        list.add(pic);
        adapter.setDataList(list);
        adapter.setImgUp(this);
    }


    @Override
    public void addImg() {
        // The picker limit keeps the total at six pictures. With only the slot it is 6 - 1 + 1 =
        // 6; with two pictures and a slot it is 6 - 3 + 1 = 4.
        int sum = 6 - list.size();
        if (Util.isEmpty(list.get(0).getBig())) {
            sum += 1;
        } else {
            if (Util.isEmpty(list.get(list.size() - 1).getBig())) {
                sum += 1;
            }
        }

        RxPicker.of()
                .single(false)
                .camera(true)
                .limit(1, sum)
                .start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(@NonNull List<ImageItem> imageItems) throws Exception {
                        // The slot is removed before the new pictures are appended. It sits at
                        // index 0 when no picture exists, and otherwise at the end if it is
                        // present.
                        if (Util.isEmpty(list.get(0).getBig())) {
                            list.remove(0);
                        } else {
                            if (Util.isEmpty(list.get(list.size() - 1).getBig())) {
                                list.remove(list.size() - 1);
                            }
                        }
                        for (ImageItem bean : imageItems) {
                            File file = new File(bean.getPath());
                            // Zero-length paths are skipped, including files that do not exist.
                            if (file.length() != 0) {
                                Repair.picsList pic = new Repair.picsList();
                                pic.setFlag(false);
                                pic.setBig(bean.getPath());
                                list.add(pic);
                            }
                        }
                        // The slot comes back only while fewer than six items are held.
                        if (list.size() < 6) {
                            Repair.picsList pic = new Repair.picsList();
                            pic.setFlag(false);
                            list.add(pic);
                        }
                        adapter.setDataList(list);
                        // All pictures are compressed again, not only the new ones.
                        UpLoadImg();
                    }
                });
    }

    /**
     * Removes by adapter position and recompresses the pictures left. A full grid, which had no
     * add slot, gets it back at the end.
     */
    @Override
    public void deleteImg(int position) {
        list.remove(position);
        // A non-empty last path means there was no slot: six pictures drop to five and the slot
        // returns. When a slot is present it simply stays last.
        if (!Util.isEmpty(list.get(list.size() - 1).getBig())) {
            Repair.picsList pic = new Repair.picsList();
            pic.setFlag(false);
            list.add(pic);
        }
        adapter.setDataList(list);
        UpLoadImg();
    }
    /**
     * 提交售后商品
     */
    private void submitData() {
        // The listener is created before the bodies, because each ProgressRequestBody and the
        // upload call take it.
        showProgressDialog();
        initListener();
        MultipartBody.Builder mbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        mbody.addFormDataPart("token", token);
        mbody.addFormDataPart("detailid", bean.getDetailid());
        // statc is sent as it stands, 1 or 2.
        mbody.addFormDataPart("return_type", "" + statc);
        mbody.addFormDataPart("return_mobile", phone.getText().toString().trim());
        mbody.addFormDataPart("return_username", name.getText().toString().trim());
        mbody.addFormDataPart("return_desc", "" + goods.getText().toString().trim());
        // Parts are named return_pics[0], return_pics[1] and so on, in imgPath order, which is the
        // order onCompressEnd added the files.
        for (int i = 0; i < imgPath.size(); i++) {
            File file = imgPath.get(i);
            ProgressRequestBody requestBody = new ProgressRequestBody(i, MediaType.parse("image/jpeg; charset=utf-8"), file, progressListener);
            mbody.addFormDataPart("return_pics[" + i + "]", file.getName(), requestBody);//添加图片
        }
        RequestBody body = mbody.build();
        execUpFileApi(ApiType.UPDATAORDERINFO.setMethod(ApiType.RequestMethod.FILE), progressListener, body);
    }


    private void initListener() {
        // The listener ignores every progress callback, so the dialog from showProgressDialog is
        // the only feedback until onResponsed.
        progressListener = new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {
            }
        };
    }

    /**
     * 压缩所有已选图片，结果在 onCompressEnd 中收集
     */
    private void UpLoadImg() {
        // The compressor is fetched and given this listener again before each batch.
        lgImgCompressor = LGImgCompressor.getInstance(this).withListener(this);
        // A fresh list drops the files of any earlier batch, since every call compresses all the
        // pictures in list again.
        imgPath = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!Util.isEmpty(list.get(i).getBig()))
                lgImgCompressor.starCompress(list.get(i).getBig(), 600, 800, 100);
        }
    }

    @Override
    public void onCompressStart() {
        // Each start is matched by the decrement in onCompressEnd, and the submit check reads this
        // count.
        compressing++;
    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
        compressing--;
        File file = new File(imageOutPath.getOutPath());
        // Output files are appended in the order the compressions end.
        imgPath.add(file);
    }

}
