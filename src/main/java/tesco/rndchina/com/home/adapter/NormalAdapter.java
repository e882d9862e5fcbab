/*
 * Fills a banner pager from a list of HomeContextBean.BanerListBean entries. Each page is a
 * full-size, center-cropped ImageView created in code and loaded by Picasso. A click on a page
 * opens either a goods detail screen or a web page, depending on the banner's type.
 */
package tesco.rndchina.com.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

import tesco.rndchina.com.classification.activity.Commodity_details_Activity;
import tesco.rndchina.com.home.activity.ImageWebActivity;
import tesco.rndchina.com.home.bean.HomeContextBean;
import tesco.rndchina.com.util.Util;

public class NormalAdapter extends StaticPagerAdapter {
    private Context mContext;
    /**
     * The list is kept by reference, so getCount and click handling see later changes to the
     * caller's list.
     */
    private List<HomeContextBean.BanerListBean> list;
    public NormalAdapter(List<HomeContextBean.BanerListBean> list,Context mContext) {
        this.mContext = mContext;
        this.list = list;
    }
    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The image URL is the Util.getHTTPS() value followed by the banner's picture path.
        Picasso.with(mContext).load(Util.getHTTPS()+list.get(position).getBann_pics()).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again at click time. Type "3" sends bannid as the goods "id"
                // to Commodity_details_Activity. Any other type sends bann_content as "loadUrl" to
                // ImageWebActivity.
                if (list.get(position).getBann_type().equals("3")) {
                    Intent intent = new Intent(mContext,Commodity_details_Activity.class);
                    intent.putExtra("id",list.get(position).getBannid());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ImageWebActivity.class);
                    intent.putExtra("loadUrl",list.get(position).getBann_content());
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
