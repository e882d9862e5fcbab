/*
 * Shows one product on two tabs that share the R.id.commodity_fragment container. The product id
 * comes from the launching Intent's "id" extra and is passed in a fresh Bundle to whichever
 * fragment is shown. OnActCreate registers the back button and both tab ids as clickable, gets the
 * FragmentFactory and shows CommodityFragment first. OnViewClick then finishes, or swaps the
 * fragment and flips the two indicator views so that only the chosen tab's indicator is visible.
 */
package tesco.rndchina.com.classification.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.classification.fragment.CommodityDetailsFragment;
import tesco.rndchina.com.classification.fragment.CommodityFragment;
import tesco.rndchina.com.fragment.FragmentFactory;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.util.LogUtil;

public class Commodity_details_Activity extends BaseActivity {

    /**
     * Tag for the lifecycle log lines written in OnActCreate and onStart.
     */
    private static final String TAG  = Commodity_details_Activity.class.getName();
    @BindView(R.id.commodity_title_commodity_view)
    View commodityTitleView;
    @BindView(R.id.commodity_title_details_view)
    View commodityTitleDetailsView;
    /**
     * Set only in OnActCreate; getStringExtra gives null when the extra is absent, and that null
     * is then put into each fragment's Bundle.
     */
    private String id;
    /**
     * OnViewClick uses this, so it must be set in OnActCreate before any tab can be clicked.
     */
    FragmentFactory fragmentFactory;

    @Override
    public int getLayout() {
        return R.layout.activity_commodity_details;
    }

    @Override
    public void initView() {
        mContext = this;
    }

    @Override
    public void OnViewClick(View v) {
        // Built anew on each click so every fragment switch receives the id under the key "id".
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Each case handles an id registered through setViewClick in OnActCreate.
            case R.id.commodity_title_back:
                finish();
                break;
            case R.id.commodity_title_commodity:
                bundle.putString("id",id);
                commodityTitleView.setVisibility(View.VISIBLE);
                commodityTitleDetailsView.setVisibility(View.GONE);
                switchFragment(R.id.commodity_fragment,fragmentFactory
                        .getFragment(CommodityFragment.class,false),bundle,false);
                break;
            case R.id.commodity_title_details:
                bundle.putString("id",id);
                commodityTitleDetailsView.setVisibility(View.VISIBLE);
                commodityTitleView.setVisibility(View.GONE);
                switchFragment(R.id.commodity_fragment,
                        fragmentFactory.getFragment(CommodityDetailsFragment.class,
                                false),bundle,false);
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        setViewClick(R.id.commodity_title_back);
        setViewClick(R.id.commodity_title_commodity);
        setViewClick(R.id.commodity_title_details);
        fragmentFactory=FragmentFactory.getInstance();
        // The first screen is the commodity tab, built the same way as the commodity-tab click.
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        switchFragment(R.id.commodity_fragment,fragmentFactory
                .getFragment(CommodityFragment.class,false),bundle,false);

        LogUtil.e(TAG,"OnActCreate");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.e(TAG,"onStart");
    }
}
