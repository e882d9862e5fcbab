/*
 * Supplies the pages of a three-image guide pager. getView inflates item_guide for a position and
 * shows the drawable at that position of index. Only on the final page does it reveal a button
 * that starts MainActivity. getCount ties the page count to the index array, so adding a drawable
 * there adds a page and moves the button to that new last page.
 */
package tesco.rndchina.com.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import tesco.rndchina.com.MainActivity;
import tesco.rndchina.com.R;

public class GuideAdapter extends StaticPagerAdapter {
    //这个类是轮播的适配器
    private Context mContext;
    private int []index = new int[]{R.mipmap.index1,R.mipmap.index2,R.mipmap.index3};
    public GuideAdapter(Context context){
        this.mContext = context;
    }
    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_guide,null);
        ImageView item_guide = (ImageView) view.findViewById(R.id.item_guide);
        item_guide.setImageResource(index[position]);
        TextView guideButton = (TextView) view.findViewById(R.id.item_guide_button);
        // With three drawables, the button is made visible only for position 2. Earlier pages
        // leave its visibility as the layout defines it.
        if (((index.length)-1)==position) {
            guideButton.setVisibility(View.VISIBLE);
            guideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
        return view;
    }

    @Override
    public int getCount() {
        return index.length;
    }
}
