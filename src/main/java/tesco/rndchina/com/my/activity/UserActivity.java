/*
 * The user profile screen. It first fills the name, phone and round avatar from locally stored
 * values, then asks the server for fresh user info with GETUSERINFO and stores the reply. Tapping
 * the avatar opens an image picker, and the chosen file is previewed at once. Saving from the
 * right title button does one of two things: with no new avatar it posts token and name as a form;
 * with a new avatar it compresses the file, and onCompressEnd then calls submitData to send a
 * multipart upload. Both save paths end in onResponsed, which returns a result to the opener and
 * closes the screen.
 */
package tesco.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.bean.Register;
import tesco.rndchina.com.my.bean.RegisterData;
import tesco.rndchina.com.progress.body.ProgressRequestBody;
import tesco.rndchina.com.progress.interfaces.ProgressListener;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.DialogUtil;
import tesco.rndchina.com.util.GlideImageLoader;
import tesco.rndchina.com.util.LGImgCompressor;
import tesco.rndchina.com.util.PreferenceUtil;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.view.GlideCircleTransform;

//用户中心
public class UserActivity extends BaseActivity implements LGImgCompressor.CompressListener {

    @BindView(R.id.user_name)
    EditText name;
    @BindView(R.id.user_phone)
    TextView phone;
    @BindView(R.id.user_img)
    ImageView img;
    /**
     * token is read in OnActCreate and sent with every request here; path is the local file of the
     * picked avatar and is only meaningful while flag is true.
     */
    private String token, path;
    private LGImgCompressor lgImgCompressor;
    private ProgressListener progressListener;
    /**
     * Holds the compressed avatar file; onCompressEnd sets it immediately before submitData reads
     * it.
     */
    private File file;
    /**
     * True once a non-empty image has been picked; it decides whether saving uploads a file or
     * posts only the name. initView resets it to false.
     */
    private boolean flag;

    @Override
    public int getLayout() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        name.setText(Util.getName(this));
        phone.setText(Util.getPhone(this));
        // The stored image value is a relative path, so it is prefixed with Util.getHTTPS(); when
        // nothing is stored the layout's default image stays in place.
        if (!Util.isEmpty(Util.getImg(this))) {
            Glide.with(this).load(Util.getHTTPS() + Util.getImg(this)).transform(new GlideCircleTransform(mContext)).into(img);
        }
        flag = false;
        setViewClick(R.id.user_img);
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();
        // The reply arrives in onResponsed's GETUSERINFO branch, which overwrites the values shown
        // above.
        execApi(ApiType.GETUSERINFO, body);
    }


    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_layout_right:
                if (flag) {//修改过图片
                    // No request is sent here: compression runs first, and the upload starts from
                    // onCompressEnd.
                    UpdataImg(path);
                } else {//未修改头像
                    RequestBody body = new FormBody.Builder()
                            .add("token", token)
                            .add("user_username", "" + name.getText().toString().trim())
                            .build();
                    execApi(ApiType.UPDATAUESR, body);
                }
                break;
            case R.id.user_img://选择头像
                RxPicker.of().start(this).subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(@NonNull List<ImageItem> imageItems) throws Exception {
                        // Only the first picked item is used. File.length() returns 0 for a
                        // missing or empty file, so either case shows the error dialog and leaves
                        // flag and path unchanged.
                        if ((new File(imageItems.get(0).getPath())).length() != 0) {
                            flag = true;
                            Glide.with(mContext).load(imageItems.get(0).getPath()).transform(new GlideCircleTransform(mContext)).into(img);
                            path = imageItems.get(0).getPath();
                        } else {
                            DialogUtil.showDialog("图片错误，请重新选择！", mContext);
                        }
                    }
                });
                break;

        }
    }

    @Override
    public void onResponsed(Request req) {
        disMissDialog();
        if (req.getApi() == ApiType.UPDATAUESR) {
            ShowToast(req.getData().getMessage());
            Intent intent = new Intent();
            // An empty intent with result code 10001 tells the opening screen that the profile was
            // saved, and finish() then closes this one.
            setResult(10001, intent);
            finish();
        } else if (req.getApi() == ApiType.GETUSERINFO) {
            Register login = (Register) req.getData();
            RegisterData data = login.getData();
            // Only the name and image path are written to the "User" preferences; the phone is not
            // rewritten. The views are then refreshed through the same Util getters that initView
            // uses.
            PreferenceUtil preferenceUtil = new PreferenceUtil();
            preferenceUtil.init(this, "User");
            preferenceUtil.putString("userName", data.getUser_username());
            preferenceUtil.putString("img", data.getUser_pics());
            name.setText(Util.getName(this));
            phone.setText(Util.getPhone(this));
            if (!Util.isEmpty(Util.getImg(this))) {
                Glide.with(this).load(Util.getHTTPS() + Util.getImg(this)).transform(new GlideCircleTransform(mContext)).into(img);
            }
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setLeftIamgeBack();
        setRightText("保存");
        setTitle("个人资料");
        setRightText("保存");
        // Must run before any request is built, because every form and multipart body here adds
        // this token.
        token = Util.getToken(mContext);
        lgImgCompressor = LGImgCompressor.getInstance(this);
        // Registers this activity so that the compressor's results reach onCompressStart and
        // onCompressEnd.
        lgImgCompressor.withListener(this);
    }

    //压缩图片
    public void UpdataImg(String filePath) {
        // The numbers are passed to the compressor unchanged, and its output comes back through
        // onCompressEnd rather than being returned here.
        lgImgCompressor.starCompress(filePath, 600, 800, 100);
    }

    private void submitData() {
        //上传数据
        showProgressDialog();
        // Creates progressListener before it is handed both to the file body and to execUpFileApi
        // below.
        initListener();
        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        mbody.addFormDataPart("token", token);
        mbody.addFormDataPart("user_username", "" + name.getText().toString().trim());
        // Wraps the compressed file as an image/jpeg body that reports progress to
        // progressListener; it is sent as the user_pics part with the name "heand.jpg".
        ProgressRequestBody fileRequestBody = new ProgressRequestBody(0, MediaType.parse("image/jpeg; charset=utf-8"), file, progressListener);
        mbody.addFormDataPart("user_pics", "heand.jpg", fileRequestBody);
        RequestBody body = mbody.build();
        execUpFileApi(ApiType.UPDATAUESR.setMethod(ApiType.RequestMethod.FILE), progressListener, body);
    }

    private void initListener() {
        progressListener = new ProgressListener() {
            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {
                //这里可以获取上传进度
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start so the picker opened from the avatar click has a Glide-based image
        // loader set.
        RxPicker.init(new GlideImageLoader());
    }

    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult imageOutPath) {
        // The upload uses the compressed output instead of the originally picked path, together
        // with whatever name is in the text field at this moment.
        file = new File(imageOutPath.getOutPath());
        submitData();
    }

}
