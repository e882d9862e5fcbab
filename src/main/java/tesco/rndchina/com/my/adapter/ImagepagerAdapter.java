/*
 * A RecyclerView adapter for repair photo slots. Each Repair.picsList item is either a server
 * image (isFlag true), a picked local image, or an empty slot (no flag, empty path). Taps are
 * passed to the UpdataImag callback: tapping an empty slot calls addImg, and tapping the delete
 * icon on a local image calls deleteImg with the row position. The host handles both calls and
 * updates the list.
 */
package tesco.rndchina.com.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.my.bean.Repair;
import tesco.rndchina.com.util.Util;

public class ImagepagerAdapter extends BaseRecyclerAdapter<Repair.picsList> {
    /**
     * setImgUp must be called before a qualifying tap, because the click handlers call this
     * callback without a null check.
     */
    private  UpdataImag imgUp;
    @Override
    public CommonHolder<Repair.picsList> setViewHolder(ViewGroup parent) {
        return new Viewholder(parent.getContext(), parent);
    }

    public void setImgUp(UpdataImag imgUp) {
        this.imgUp = imgUp;
    }
    //回调接口
    public  interface UpdataImag{
        void addImg();
        void deleteImg(int position);
    }

    class Viewholder extends CommonHolder<Repair.picsList>{
          @BindView(R.id.item_pager_img)
          ImageView img;
          @BindView(R.id.itme_pager_delete)
          ImageView delete;
        public Viewholder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_repair_img);
        }

        @Override
        public void bindData(final Repair.picsList picsList) {
            // Server images get the HTTPS prefix and never show the delete icon, so they cannot be
            // removed from here.
            if(picsList.isFlag()){
                delete.setVisibility(View.GONE);
                Glide.with(getContext()).load( Util.getHTTPS()+picsList.getBig()).into(img);
            }else{
                // The icon is hidden first because recycled rows may still show it from an earlier
                // bind. The placeholder then stays for an empty slot, while a local path replaces
                // it and shows the delete icon.
                delete.setVisibility(View.GONE);
                img.setImageResource(R.mipmap.photo_ioc);
                if(!Util.isEmpty(picsList.getBig())){
                    Glide.with(getContext()).load(picsList.getBig()).into(img);
                    delete.setVisibility(View.VISIBLE);
                }
            }
            //删除图片
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same condition as the visible delete icon applies here: only a
                    // non-server item with a path is removed, using its position at tap time.
                    if(!picsList.isFlag()&&!Util.isEmpty(picsList.getBig())){
                        imgUp.deleteImg(getLayoutPosition());
                    }
                }
            });
            //加载图片
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an empty local slot asks for a new image; taps on filled or server
                    // images do nothing.
                    if(!picsList.isFlag()&&Util.isEmpty(picsList.getBig())){
                        imgUp.addImg();
                    }
                }
            });

        }
    }
}
