/*
 * Lets the user rate each line item of an order and submits all ratings together to the
 * ADDEVALUATE API. OnActCreate reads the order from the "data" extra and seeds a map from detail
 * id to a JSON rating with score "5" and empty text. The adapter's onClick callback replaces an
 * entry whenever the user rates an item. Pressing the submit view joins the map's JSON values into
 * one array string, and the reply shows a toast with its message, posts an EvaluateMesses event on
 * the default EventBus and closes the screen.
 */
package tesco.rndchina.com.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.my.adapter.SubEvaluateAdapter;
import tesco.rndchina.com.my.bean.EvaluateMesses;
import tesco.rndchina.com.my.bean.OrderDetails;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.LogUtil;
import tesco.rndchina.com.util.Util;

public class EvaluateOrderActivity extends BaseActivity implements SubEvaluateAdapter.OnClicklistener {

    private OrderDetails.DataBean bean;

    @BindView(R.id.evaluate_recy)
    RecyclerView recy;

    @BindView(R.id.evaluate_input)
    TextView input;

    private SubEvaluateAdapter adapter;

    private String token;

    private Context mContext;

    /**
     * Keyed by detail id, so rating the same item again overwrites its entry instead of adding
     * one; values are already serialized JSON objects.
     */
    private Map<String, String> map;

    @Override
    public int getLayout() {
        return R.layout.activity_evaluate_order;
    }

    @Override
    public void initView() {
        mContext = this;
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case  R.id.evaluate_input:
                StringBuilder builder = new StringBuilder();
                builder.append("[");
                // HashMap iteration order is not insertion order, so items can appear in the array
                // in any order.
                for(String s:map.values()){
                    LogUtil.e("Map", "Value = " + s);
                    builder.append(s+",");
                }
                // Drops the trailing comma, then closes the array. Example: values {"a"} and {"b"}
                // give "[{"a"},{"b"},", which becomes "[{"a"},{"b"}]". With an empty map the
                // builder holds only "[", which is cut off, leaving "]".
                String tailinfo = builder.toString().substring(0,builder.length()-1)+"]";
                LogUtil.e("builder",tailinfo);

                RequestBody body = new FormBody.Builder()
                        .add("token",token)
                        .add("orderid",bean.getOrderid())
                        .add("tailinfo",tailinfo)
                        .build();

                execApi(ApiType.ADDEVALUATE,body);

                break;
        }
    }

    @Override
    public void onResponsed(Request req) {

        if(req.getApi() == ApiType.ADDEVALUATE){
            ShowToast(req.getData().getMessage());
            // Posted before finish so that subscribers elsewhere learn an evaluation was
            // submitted.
            EventBus.getDefault().post(new EvaluateMesses());
            finish();
        }

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {

        setLeftIamgeBack();
        setTitle("评价订单");

        setViewClick(R.id.evaluate_input);

        token = Util.getToken(this);

        bean = (OrderDetails.DataBean) getIntent().getSerializableExtra("data");

        adapter = new SubEvaluateAdapter();
        recy.setLayoutManager(new LinearLayoutManager(this));
        recy.setAdapter(adapter);
        adapter.setDataList(bean.getDetailList());
        adapter.setOnClick(this);
        map = new HashMap<>();
        // Every item starts with a default score of "5" and empty content, so items the user never
        // touches are still submitted.
        for(OrderDetails.DataBean.DetailListBean data:bean.getDetailList()){
            map.put(data.getDetailid(),new Gson().toJson(new HttpTopParameter(data.getDetailid(),"5","")));
        }
    }

    @Override
    public void onClick(String key, String number, String text) {
        // Called by the adapter; number becomes the score and text becomes the comment.
        map.put(key,new Gson().toJson(new HttpTopParameter(key,number,text)));
    }

    /**
     * Gson serializes its three fields under their own names, comment_content, comment_score and
     * detailid, and each serialized object becomes one element of tailinfo.
     */
    class HttpTopParameter {

        private String comment_content;

        private String comment_score;

        private String detailid;

        public void setComment_content(String comment_content){
            this.comment_content = comment_content;
        }
        public void setComment_score(String comment_score){
            this.comment_score = comment_score;
        }
        public void setDetailid(String detailid){
            this.detailid = detailid;
        }
        public String getComment_content(){
            return this.comment_content;
        }
        public String getComment_score(){
            return this.comment_score;
        }
        public String getDetailid(){
            return this.detailid;
        }


        public HttpTopParameter(String detailid, String comment_score, String comment_content){
            this.comment_content = comment_content;
            this.detailid = detailid;
            this.comment_score = comment_score;
        }
    }
}
