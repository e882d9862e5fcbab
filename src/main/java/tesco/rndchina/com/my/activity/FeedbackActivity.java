/*
 * Sends the trimmed text of an edit box to the FEEDBACK API when the submit view is clicked and
 * login is not required. OnActCreate registers the click handler and reads the token. Any reply
 * shows its message and closes the screen.
 */
package tesco.rndchina.com.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.Util;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.feedback_edit)
    EditText edit;

    private String token;

    private String text;

    @Override
    public int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {

    }

    @Override
    public void OnViewClick(View v) {

        switch (v.getId()) {
            case R.id.feedback_submit:

                // Blank or whitespace-only input is sent as an empty content string; it does not
                // stop the request.
                if (Util.isEmpty(edit.getText().toString().trim())) {
                    text = "";
                } else {
                    text = edit.getText().toString().trim();
                }
                // The request is sent only when Util.needsLogin returns false.
                if(!Util.needsLogin(this)){
                    RequestBody body = new FormBody.Builder()
                            .add("token", token)
                            .add("content", text)
                            .build();
                    execApi(ApiType.FEEDBACK, body);
                }
                break;

        }
    }

    @Override
    public void onResponsed(Request req) {
        // The reply's API type is not checked, because this screen issues only the feedback
        // request.
        ShowToast(req.getData().getMessage());
        finish();
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        setViewClick(R.id.feedback_submit);

        setLeftIamgeBack();
        setTitle("意见反馈");

        token = Util.getToken(this);
    }
}
