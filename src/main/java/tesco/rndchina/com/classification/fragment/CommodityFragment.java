/*
 * Shows the goods named by the "id" argument. OnActCreate resets the per-goods state and wires
 * both lists, initView sends COMMODITY, and onResponsed fills the views, the collect label and
 * both adapters from the reply. The specification adapter calls addList whenever a quantity
 * changes; addList records the quantity in numbers and prices and recomputes the total. Taps go
 * through OnViewClick, where add and collect check login first and then send ADDSHOPPINGCAT or
 * COLLECTION. Their replies come back to onResponsed, which always hides the progress dialog
 * first.
 */
package tesco.rndchina.com.classification.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseFragment;
import tesco.rndchina.com.MainActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.classification.activity.UserEvaluateActivity;
import tesco.rndchina.com.classification.adapter.SpecificationAdapter;
import tesco.rndchina.com.classification.adapter.User_evaluate_Adapter;
import tesco.rndchina.com.classification.bean.Collection;
import tesco.rndchina.com.classification.bean.SpecificationBean;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.DensityUtil;
import tesco.rndchina.com.util.Util;

/**
 * Goods tab of Commodity_details_Activity: pictures, name, prices, counts, the specifications with
 * a quantity each, and a preview of the reviews. The chosen quantities go to the cart with
 * ADDSHOPPINGCAT; the goods is collected or uncollected with COLLECTION.
 */
public class CommodityFragment extends BaseFragment implements SpecificationAdapter.addPrice {

    @BindView(R.id.commodity_pager)
    RollPagerView pager;
    @BindView(R.id.commodity_name)
    TextView name;
    @BindView(R.id.commodity_price)
    TextView price;
    @BindView(R.id.commodity_original_price)
    TextView originalPrice;
    @BindView(R.id.commodity_paynum)
    TextView paynum;
    @BindView(R.id.commodity_stock)
    TextView stock;
    @BindView(R.id.commodity_specification)
    RecyclerView specification;
    @BindView(R.id.commodity_evaluate_number)
    TextView evaluateNumber;
    @BindView(R.id.commodity_evaluate_score)
    TextView evaluateScore;
    @BindView(R.id.commodity_evaluate)
    RecyclerView evaluate;
    @BindView(R.id.commodity_collect)
    TextView collect;
    @BindView(R.id.commodity_total)
    TextView total;

    /**
     * Set from the "id" argument and sent with every request this fragment makes.
     */
    private String goodsid;
    /**
     * Passed to UserEvaluateActivity as "number". It stays "0" until the COMMODITY reply arrives.
     */
    private String commentNum;
    /**
     * 1 when the user has collected this goods.
     */
    private int iscollect;
    /**
     * Chosen quantity and unit price per specification (objectid), in the order first chosen.
     */
    private Map<String, Double> numbers;
    /**
     * Unit price per objectid. addList always puts the same key into both maps, so every key of
     * numbers has a price here, which the total loop relies on.
     */
    private Map<String, Double> prices;
    private SpecificationAdapter specificationAdapter;
    private User_evaluate_Adapter evaluateAdapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_commodity;
    }

    @Override
    public void OnActCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FragmentFactory may hand back an earlier instance, so all per-goods state starts over here.
        goodsid = getArguments().getString("id");
        commentNum = "0";
        iscollect = 0;
        numbers = new LinkedHashMap<>();
        prices = new HashMap<>();
        // Shows a zero total until the first quantity change calls addList.
        total.setText("合计：¥0.00");
        // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is set again together with the
        // strike-through.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // These four ids are exactly the cases handled in OnViewClick.
        setViewClick(R.id.commodity_collect);
        setViewClick(R.id.commodity_shopping);
        setViewClick(R.id.commodity_add);
        setViewClick(R.id.commodity_evaluate_all);

        specification.setLayoutManager(new LinearLayoutManager(mContext));
        specification.setNestedScrollingEnabled(false);
        specificationAdapter = new SpecificationAdapter();
        // Registers this fragment as the addPrice callback, the only path by which numbers and
        // prices get filled.
        specificationAdapter.setAdd(this);
        specification.setAdapter(specificationAdapter);

        evaluate.setLayoutManager(new LinearLayoutManager(mContext));
        evaluate.setNestedScrollingEnabled(false);
        evaluateAdapter = new User_evaluate_Adapter();
        evaluate.setAdapter(evaluateAdapter);
    }

    @Override
    public void initView() {
        // The dialog shown here is dismissed at the start of onResponsed.
        showProgressDialog();
        // The token makes iscollect the state of the logged-in user; it is "" when logged out.
        RequestBody body = new FormBody.Builder()
                .add("goodsid", goodsid)
                .add("token", Util.getToken(mContext))
                .build();
        execApi(ApiType.COMMODITY, body);
    }

    @Override
    public void onResponsed(Request req) {
        disMissDialog();
        // Replies are routed by api type, and each cast relies on that api returning the matching
        // bean class.
        if (req.getApi() == ApiType.COMMODITY) {
            SpecificationBean bean = (SpecificationBean) req.getData();
            SpecificationBean.DataBean data = bean.getData();
            initPager(data.getPicsList());
            name.setText(data.getGoods_name() + "");
            price.setText("¥" + data.getGoods_favorable_price());
            originalPrice.setText("¥" + data.getGoods_original_price());
            paynum.setText("已售" + data.getGoods_paynum() + "件");
            stock.setText("库存" + data.getGoods_shengyu_num() + "件");
            // Kept so the "all reviews" tap can pass the count on.
            commentNum = data.getGoods_comment_num();
            evaluateNumber.setText("用户评价(" + commentNum + ")");
            evaluateScore.setText(data.getGoods_comment_score() + "%好评");
            iscollect = data.getIscollect();
            showCollect();
            specificationAdapter.setDataList(data.getObjectList());
            evaluateAdapter.setDataList(data.getCommentList());
        } else if (req.getApi() == ApiType.COLLECTION) {
            Collection bean = (Collection) req.getData();
            // The collect state is taken from the reply rather than toggled locally, so the label
            // follows what the server reports.
            iscollect = bean.getData().getIscollect();
            showCollect();
            ShowToast(bean.getMessage());
        } else if (req.getApi() == ApiType.ADDSHOPPINGCAT) {
            ShowToast(req.getData().getMessage());
        }
    }

    @Override
    public void OnViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.commodity_collect:
                // Util.needsLogin opens the login screen itself when there is no token.
                if (!Util.needsLogin(mContext)) {
                    showProgressDialog();
                    RequestBody body = new FormBody.Builder()
                            .add("token", Util.getToken(mContext))
                            .add("goodsid", goodsid)
                            .build();
                    execApi(ApiType.COLLECTION, body);
                }
                break;
            case R.id.commodity_add:
                if (!Util.needsLogin(mContext)) {
                    // objectid and number are comma-joined lists in the same order, one entry per
                    // specification with a quantity above 0.
                    StringBuilder objectids = new StringBuilder();
                    StringBuilder counts = new StringBuilder();
                    // The LinkedHashMap yields entries in first-chosen order. Example: numbers
                    // {A=2.0, B=0.0, C=1.0} sends objectid "A,C" and number "2,1".
                    for (Map.Entry<String, Double> entry : numbers.entrySet()) {
                        if (entry.getValue() > 0) {
                            if (objectids.length() > 0) {
                                objectids.append(",");
                                counts.append(",");
                            }
                            objectids.append(entry.getKey());
                            // intValue drops the fraction, so 2.0 is sent as "2" rather than
                            // "2.0".
                            counts.append(entry.getValue().intValue());
                        }
                    }
                    // With no quantity above 0, only a toast is shown and no request is sent.
                    if (objectids.length() == 0) {
                        ShowToast("请选择商品");
                    } else {
                        showProgressDialog();
                        RequestBody body = new FormBody.Builder()
                                .add("token", Util.getToken(mContext))
                                .add("goodsid", goodsid)
                                .add("objectid", objectids.toString())
                                .add("number", counts.toString())
                                .build();
                        execApi(ApiType.ADDSHOPPINGCAT, body);
                    }
                }
                break;
            case R.id.commodity_shopping:
                // MainActivity shows the cart tab in onNewIntent when "statc" is not 0.
                intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("statc", 1);
                // CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing
                // MainActivity and delivers this intent to its onNewIntent instead of creating a
                // new instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.commodity_evaluate_all:
                intent = new Intent(mContext, UserEvaluateActivity.class);
                intent.putExtra("id", goodsid);
                intent.putExtra("number", commentNum);
                startActivity(intent);
                break;
        }
    }

    /**
     * Called by SpecificationAdapter with the new quantity and unit price of one specification.
     * The call replaces any earlier entry for that id and then sums quantity times price over all
     * entries. Example: A at 2 × 9.9 and B at 1 × 5.0 gives 24.8, shown as "合计：¥24.80".
     * DecimalFormat rounds the sum to two places.
     */
    @Override
    public void addList(String id, double number, Double unitPrice) {
        numbers.put(id, number);
        prices.put(id, unitPrice);
        BigDecimal sum = new BigDecimal(0);
        for (Map.Entry<String, Double> entry : numbers.entrySet()) {
            BigDecimal count = new BigDecimal(entry.getValue());
            BigDecimal unit = new BigDecimal(prices.get(entry.getKey()));
            sum = sum.add(count.multiply(unit));
        }
        DecimalFormat df = new DecimalFormat("0.00");
        total.setText("合计：¥" + df.format(sum.doubleValue()));
    }

    private void showCollect() {
        // Any value other than 1 shows the uncollected label.
        collect.setText(iscollect == 1 ? "已收藏" : "收藏");
    }

    private void initPager(final List<SpecificationBean.DataBean.PicsListBean> picsList) {
        // Each picture stays 4000 ms, and each page change animates over 500 ms.
        pager.setPlayDelay(4000);
        pager.setAnimationDurtion(500);
        // The hint icons are sized 20 dp, converted to pixels for this screen.
        pager.setHintView(new IconHintView(mContext, R.mipmap.pager_index_witer, R.mipmap.pager_index_biue, DensityUtil.dip2px(mContext, 20)));
        pager.setAdapter(new StaticPagerAdapter() {
            @Override
            public View getView(ViewGroup container, int position) {
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Picture paths are relative, so each one is prefixed with Util.getHTTPS() before
                // Glide loads it.
                Glide.with(mContext).load(Util.getHTTPS() + picsList.get(position).getPics()).into(view);
                return view;
            }

            @Override
            public int getCount() {
                // A null picture list gives a pager with no pages.
                return picsList == null ? 0 : picsList.size();
            }
        });
    }
}
