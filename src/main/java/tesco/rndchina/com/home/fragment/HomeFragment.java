/*
 * Builds the home screen from one HOME request: a banner carousel, a five-column category grid,
 * three campaign slots and a two-column recommended-goods grid. OnActCreate shows a progress
 * dialog and sends the request. onResponsed hides the dialog, stores the four lists and builds
 * each section in turn. Pulling down re-sends HOME and resets page to 1. Pulling up raises page
 * and sends GOODSINFO, whose goods go to the adapter made by the latest HOME reply. Taps on the
 * search bar, the message icon and the campaign slots open other screens through Intents.
 */
package tesco.rndchina.com.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseFragment;
import tesco.rndchina.com.R;
import tesco.rndchina.com.home.activity.CampaignActivity;
import tesco.rndchina.com.home.activity.SearchActivity;
import tesco.rndchina.com.home.adapter.GoodsAdapter;
import tesco.rndchina.com.home.adapter.Homeo_ption_RecyAdapter;
import tesco.rndchina.com.home.adapter.NormalAdapter;
import tesco.rndchina.com.home.bean.GoodsInfo;
import tesco.rndchina.com.home.bean.GoodsListBean;
import tesco.rndchina.com.home.bean.HomeBean;
import tesco.rndchina.com.home.bean.HomeContextBean;
import tesco.rndchina.com.my.activity.MessesActivity;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.DensityUtil;
import tesco.rndchina.com.util.Util;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.home_recommend)
    RecyclerView recommend; //推荐商品的RecyclerView
    @BindView(R.id.home_viewPager_image)
    RollPagerView pagerImage; //轮播图片
    @BindView(R.id.home_viewPager_option)
    RecyclerView pagerOption; //栏目区
    @BindView(R.id.home_title_search)
    View title; //头部导航的search栏
    @BindView(R.id.title_right_image)
    ImageView title_right; //头部点击img的触发事件
    @BindView(R.id.home_text_title_left)
    TextView left_name; //文字；
    @BindView(R.id.home_img_title_left)
    ImageView left_img; //左边图片
    @BindView(R.id.home_title_right_top_text)
    TextView right_Top_name; //右上边文字
    @BindView(R.id.home_title_right_top_img)
    ImageView right_Top_img; //右上边图片
    @BindView(R.id.home_title_right_buttom_text)
    TextView right_buttom_name; //右下边文字
    @BindView(R.id.home_title_right_bottom_img)
    ImageView right_buttom_img;
    /**
     * This layout hosts both pull-down refresh and pull-up loading, which initRefreshView
     * configures.
     */
    @BindView(R.id.home_refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.title_layout_text)
    TextView title_text; //中间地理位置
    @BindView(R.id.title_layout_back)
    ImageView back; //返回

    /**
     * These lists are replaced by every HOME reply. onStart treats a non-null categoryList as the
     * sign that home data has arrived.
     */
    private List<HomeContextBean.CategoryListBean> categoryList,test;
    private List<HomeContextBean.BanerListBean> banerList;
    private List<HomeContextBean.activityList> activityList;
    private GoodsAdapter adapter;
    /**
     * These are the goods from the HOME reply, handed to a freshly made GoodsAdapter. Later pages
     * skip this list and go straight to the adapter.
     */
    private List<GoodsListBean> goodList;
    /**
     * This is the last goods page requested. It is 1 after the first load or a refresh, then
     * becomes 2, 3 and so on with each pull-up.
     */
    private int page;


    @Override
    public int getLayout() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void initView() {

        // This makes visible the centre title text that initTitleVIew fills with the location.
        title_text.setVisibility(View.VISIBLE);
    }


    @Override
    public void OnActCreate(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        // The dialog stays up until onResponsed runs, or until onStart finds the data already
        // loaded.
        showProgressDialog();
        ButterKnife.bind(getLayout(), container);
        this.initTitleVIew();
        // The first HOME request carries an empty form. page is set afterwards because only
        // GOODSINFO requests send it.
        RequestBody form = new FormBody.Builder().build();
        execApi(ApiType.HOME, form);
        page = 1;
        initRefreshView();
    }
    @Override
    public void OnViewClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
                case R.id.title_search_layout: //点击搜索栏
                if (intent == null) {
                    intent = new Intent();
                }
                intent.setClass(getContext(), SearchActivity.class);
                    startActivity(intent);
                 break;
            case R.id.title_right_image: //点击消息
                    if (intent == null) {
                    intent = new Intent();
                }
                    // The message screen opens only when Util.needsLogin returns false; otherwise the
                    // tap does nothing.
                    if (!Util.needsLogin(mContext))
            {  intent.setClass(getContext(), MessesActivity.class);
                startActivity(intent);
            }

                break;
            case R.id.home_text_title_left: //点击左边文字的活动
            case R.id.home_img_title_left: //点击左边图片的活动
                   // Index 0 is the left slot filled in initCenterView; activityList must already
                   // be loaded. A slot without an entry opens nothing.
                   if (activityList.size() < 1) break;
                   intent.setClass(getContext(), CampaignActivity.class);
                // The campaign screen receives the first entry's webview_url under the extra key
                // "url".
                intent.putExtra("url", activityList.get(0).getWebview_url());
                startActivity(intent);

                break;
            // The right-top slot maps to entry 1 and needs at least two entries. The right-bottom
            // slot below maps to entry 2 and needs three.
            case R.id.home_title_right_top_text: //点击右上文字的活动
            case R.id.home_title_right_top_img: //点击右上图片的活动
                   if (activityList.size() < 2) break;
                   intent.setClass(getContext(), CampaignActivity.class);
                intent.putExtra("url", activityList.get(1).getWebview_url());
                startActivity(intent);
                break;
            case R.id.home_title_right_buttom_text: //点击右下文字的活动
            case R.id.home_title_right_bottom_img: //点击右下图片的活动
                if (activityList.size() < 3) break;
                intent.setClass(getContext(), CampaignActivity.class);
                intent.putExtra("url", activityList.get(2).getWebview_url());
                startActivity(intent);
        }
       }


    @Override
    public void onResponsed(Request req) {
        disMissDialog();
        // Each HOME reply replaces all four lists and rebuilds every section. Goods pages added by
        // earlier pull-ups are dropped along with the old adapter.
        if (req.getApi() == ApiType.HOME) {
            HomeBean bean = (HomeBean) req.getData();
            banerList = bean.getData().getBanerList();
            categoryList = bean.getData().getCategoryList();
            goodList = bean.getData().getGoodsList();
            activityList = bean.getData().getActivityList();
            initpagerImage(); //初始化广告，轮播图片
            initpagerOption(); //初始化栏目
            initRemmodList(); //初始化推荐商品
            initCenterView();
        }
        else if(req.getApi() == ApiType.GOODSINFO){
            GoodsInfo info = (GoodsInfo) req.getData();
            adapter.addItems(info.getData().getGoodsList());
        }
    }

    /**
     * Fills the three activity slots in order; a slot without an entry keeps its layout look.
     */
    private void initCenterView() {
        // With two entries, the left and right-top slots are filled and the method returns at the
        // size < 3 check. The bottom slot then keeps its layout content.
        if (activityList.size() < 1) return;
        HomeContextBean.activityList activityListLeft = activityList.get(0);
        left_name.setText(activityListLeft.getNews_title());
        // Glide loads the picture from the Util.getHTTPS() prefix joined to the entry's news_pics
        // value.
        Glide.with(mContext).load(Util.getHTTPS()+activityListLeft.getNews_pics()).into(left_img);
        if (activityList.size() < 2) return;
        HomeContextBean.activityList activityListTop = activityList.get(1);
        right_Top_name.setText(activityListTop.getNews_title());
        Glide.with(mContext).load(Util.getHTTPS() + activityListTop.getNews_pics()).into(right_Top_img);
        if (activityList.size() < 3) return;
        HomeContextBean.activityList activityListButtom = activityList.get(2);
        right_buttom_name.setText(activityListButtom.getNews_title());
        Glide.with(mContext).load(Util.getHTTPS() + activityListButtom.getNews_pics()).into(right_buttom_img);
    }


    //加载轮播图、广告位
    private void initpagerImage() {
        // Pages advance every 4000 ms with a 500 ms slide animation.
        pagerImage.setPlayDelay(4000);
        pagerImage.setAnimationDurtion(500);

        // The two indicator icons mark the other pages and the current one. The 20 dp hint size is
        // converted to pixels for this screen's density.
        pagerImage.setHintView(new IconHintView(mContext, R.mipmap.pager_index_witer, R.mipmap.pager_index_biue, DensityUtil.dip2px(mContext, 20)));
        pagerImage.setAdapter(new NormalAdapter(banerList,mContext));
    }

    //加载栏目
    private void initpagerOption() {
        // The grid has five columns, so ten categories fill two rows and seven fill one full row
        // plus two tiles.
        pagerOption.setLayoutManager(new GridLayoutManager(mContext,5));
        pagerOption.setAdapter(new Homeo_ption_RecyAdapter(categoryList,mContext));
    }


    //加载商品列表
    private void initRemmodList() {
        // The grid has two columns. A new adapter is made for each HOME reply, so the goods grid
        // starts over from page 1.
        recommend.setLayoutManager(new GridLayoutManager(getContext(),2));
        adapter = new GoodsAdapter();
        recommend.setAdapter(adapter);
        adapter.setDataList(goodList);
    }


    //初始化头部的view
    private void initTitleVIew() {
                title_right.setVisibility(View.VISIBLE);
        // Each of the eight ids registered here has a matching case in OnViewClick.
        setViewClick(R.id.title_search_layout);
        setViewClick(R.id.title_right_image);
        setViewClick(R.id.home_text_title_left);
        setViewClick(R.id.home_img_title_left);
        setViewClick(R.id.home_title_right_top_img);
        setViewClick(R.id.home_title_right_top_text);
        setViewClick(R.id.home_title_right_bottom_img);
        setViewClick(R.id.home_title_right_buttom_text);
        // The back arrow is hidden, and the centre text shows the value from Util.getLocation.
        back.setVisibility(View.GONE);
        title_text.setText(Util.getLocation(mContext));
    }

    private void initRefreshView() {
        BezierLayout headerView = new BezierLayout(mContext);
        refresh.setHeaderView(headerView);
        // The header pull is capped at 140, and no over-scroll effect appears at the bottom edge.
        refresh.setMaxHeadHeight(140);
        refresh.setOverScrollBottomShow(false);

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The request goes out after a fixed 2000 ms Handler delay. The header closes
                // right after sending, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page here means the next pull-up asks for page 2 again.
                        page = 1;
                                RequestBody form = new FormBody.Builder().build(); ;


                        execApi(ApiType.HOME,form);
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the form is built. Starting from 1, the first
                        // pull-up sends page=2 and the second sends page=3.
                        page++;
                        RequestBody form = new FormBody.Builder()
                                .add("page", ""+page)
                                .build();

                        execApi(ApiType.GOODSINFO, form);
                        // Loading finishes as soon as the request is queued, whatever the reply
                        // turns out to be.
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // categoryList is non-null only once a HOME reply with categories has been handled. In
        // that case any open progress dialog is closed here.
        if (categoryList!=null)
        disMissDialog();
    }
}
