/*
 * Shows the order list as four title tabs over one container, myorder_viewpager. A tab index from
 * 1 to 4 comes first from the launching intent's "check" extra and later from tab clicks. It
 * drives checkTextColor, which resets every title to the _333 colour, paints the chosen one RED
 * and swaps in the matching fragment from the shared FragmentFactory. fragmentFactory must be set
 * before the first checkTextColor call, and initView does them in that order.
 */
package tesco.rndchina.com.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.fragment.FragmentFactory;
import tesco.rndchina.com.my.fragment.CompleteFragment;
import tesco.rndchina.com.my.fragment.FullorderFragment;
import tesco.rndchina.com.my.fragment.PaymentFragment;
import tesco.rndchina.com.my.fragment.ReceiptFragment;
import tesco.rndchina.com.protocol.Request;

/**
 * 我的 订单
 */

public class MyOderActivity extends BaseActivity {
    @BindView(R.id.myorder_title_full)
    TextView titleFull;
    @BindView(R.id.myorder_title_payment)
    TextView titlePayment;
    @BindView(R.id.myorder_title_receipt)
    TextView titleReceipt;
    @BindView(R.id.myorder_title_complete)
    TextView titleComplete;
    /**
     * Obtained once in initView through FragmentFactory.getInstance and reused for every tab
     * switch.
     */
    FragmentFactory fragmentFactory;

    @Override
    public int getLayout() {
        return R.layout.activity_myorder;
    }

    @Override
    public void initView() {
        fragmentFactory = FragmentFactory.getInstance();
        // With no "check" extra the index defaults to 1, so the Fullorder tab is selected; for
        // example, check=3 highlights titleReceipt and shows ReceiptFragment.
        checkTextColor(getIntent().getIntExtra("check",1));
        setViewClick(R.id.myorder_title_full);
        setViewClick(R.id.myorder_title_payment);
        setViewClick(R.id.myorder_title_receipt);
        setViewClick(R.id.myorder_title_complete);
    }

    /**
     * Runs before each highlight so that only one title stays RED after a switch.
     */
    private void clearTextColor() {
        titleFull.setTextColor(getResources().getColor(R.color._333));
        titlePayment.setTextColor(getResources().getColor(R.color._333));
        titleReceipt.setTextColor(getResources().getColor(R.color._333));
        titleComplete.setTextColor(getResources().getColor(R.color._333));
    }

    private void checkTextColor(int index) {
        clearTextColor();
        // Values outside 1 to 4 match no case: all titles stay _333 and the current fragment is
        // left as it is.
        switch (index) {
            case 1:
                titleFull.setTextColor(getResources().getColor(R.color.RED));
                switchFragment(R.id.myorder_viewpager, fragmentFactory.getFragment(FullorderFragment.class,false), false);
                break;
            case 2:
                titlePayment.setTextColor(getResources().getColor(R.color.RED));
                switchFragment(R.id.myorder_viewpager, fragmentFactory.getFragment(PaymentFragment.class,false), false);
                break;
            case 3:
                titleReceipt.setTextColor(getResources().getColor(R.color.RED));
                switchFragment(R.id.myorder_viewpager, fragmentFactory.getFragment(ReceiptFragment.class,false), false);
                break;
            case 4:
                titleComplete.setTextColor(getResources().getColor(R.color.RED));
                switchFragment(R.id.myorder_viewpager, fragmentFactory.getFragment(CompleteFragment.class,false), false);
                break;
        }
    }

    @Override
    public void OnViewClick(View v) {
        // Maps each title view's id to its tab index, so clicks and the intent extra share one
        // path.
        switch (v.getId()) {
            case R.id.myorder_title_full:
                checkTextColor(1);
                break;
            case R.id.myorder_title_payment:
                checkTextColor(2);
                break;
            case R.id.myorder_title_receipt:
                checkTextColor(3);
                break;
            case R.id.myorder_title_complete:
                checkTextColor(4);
                break;
        }
    }

    @Override
    public void onResponsed(Request req) {

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        setLeftIamgeBack();
        setTitle("我的订单");
    }
}
