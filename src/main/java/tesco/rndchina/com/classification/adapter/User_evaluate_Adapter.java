/*
 * Lists user evaluations, one row per UserEvaluate, each showing the avatar, username, comment
 * text, formatted creation time and a star rating. setViewHolder creates a holder for the
 * item_user_evaluate layout, and bindData fills every view of the row from one bean.
 */
package tesco.rndchina.com.classification.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.classification.bean.UserEvaluate;
import tesco.rndchina.com.util.Util;
import tesco.rndchina.com.view.GlideCircleTransform;
import tesco.rndchina.com.view.StarBar;

public class User_evaluate_Adapter extends BaseRecyclerAdapter<UserEvaluate> {
    @Override
    public CommonHolder<UserEvaluate> setViewHolder(ViewGroup parent) {
        ViewHolder viewHolder=new ViewHolder(parent.getContext(),parent);
        return viewHolder;
    }

    /**
     * Row holder whose view fields are filled in by the generated binding class before bindData
     * runs.
     */
    class ViewHolder extends CommonHolder<UserEvaluate>{
        @BindView(R.id.item_user_evalute_img)
        ImageView img;
        @BindView(R.id.item_user_evalute_name)
        TextView name;
        @BindView(R.id.item_user_evalute_content)
        TextView userEvalute;
        @BindView(R.id.item_user_evalute_time)
        TextView time;
        @BindView(R.id.item_user_evalute_score)
        TextView score;
        @BindView(R.id.item_user_evalute_starbar)
        StarBar startbar;
        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_user_evaluate);
        }

        @Override
        public void bindData(UserEvaluate userEvaluate) {
            // The avatar is loaded only when a picture path is present. The path is appended to
            // the base from Util.getHTTPS() and cropped to a circle. Without one, the default
            // picture replaces whatever a recycled row showed or was still loading.
            if (!Util.isEmpty(userEvaluate.getUser_pics()))
                Glide.with(getContext()).load(Util.getHTTPS()+userEvaluate.getUser_pics()).transform(new GlideCircleTransform(getContext())).into(img);
            else {
                Glide.clear(img);
                img.setImageResource(R.mipmap.my_head_image);
            }
            // String concatenation turns a null field into the text null instead of passing null
            // to setText. The same holds for the comment and the formatted time.
            name.setText(userEvaluate.getUser_username()+"");
            userEvalute.setText(userEvaluate.getComment_content()+"");
            time.setText(Util.timeslashData(userEvaluate.getCreate_time())+"");
            // The bar is set from the comment score converted with Float.valueOf, and integer
            // marking is switched on each time a row is bound.
            startbar.setStarMark(Float.valueOf(userEvaluate.getComment_score()));
            startbar.setIntegerMark(true);
            startbar.setIsIntegerMark(true);

        }
    }
}
