/*
 * Shows search keywords as tappable labels in search_ietm rows. Tapping one starts
 * SearchListActivity with that keyword.
 */
package tesco.rndchina.com.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import tesco.rndchina.com.R;
import tesco.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import tesco.rndchina.com.baseAdapter.CommonHolder;
import tesco.rndchina.com.home.activity.SearchListActivity;

public class SearchItemAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public CommonHolder<String> setViewHolder(ViewGroup parent) {
        return new Viewholder(parent.getContext(),parent);
    }

    class Viewholder extends CommonHolder<String>{

        @BindView(R.id.tip_btn)
        TextView tipBtn;

        public Viewholder(Context context, ViewGroup root) {
            super(context, root, R.layout.search_ietm);
        }

        @Override
        public void bindData(String keyword) {
            tipBtn.setText(keyword);
            // The listener is replaced on each bind, so a recycled label searches for the keyword
            // it currently shows.
            tipBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SearchListActivity.class);
                    // The keyword is read back from the label at click time and trimmed, so " milk
                    // " is sent as "milk" under the "text" extra.
                    intent.putExtra("text",tipBtn.getText().toString().trim());
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
