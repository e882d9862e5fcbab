/*
 * Lists the order's items in a vertical list with pull-to-refresh. OnActCreate reads the token,
 * requests page 1 and sets up the refresh header. Each REPERTOIRE response replaces the list with
 * a fresh adapter. Pulling down requests page 1 again after two seconds; load-more is disabled,
 * and its callback only closes the footer.
 */
package tesco.rndchina.com.shopping.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import tesco.rndchina.com.BaseActivity;
import tesco.rndchina.com.R;
import tesco.rndchina.com.protocol.ApiType;
import tesco.rndchina.com.protocol.Request;
import tesco.rndchina.com.shopping.adapter.RepertoireAdapter;
import tesco.rndchina.com.shopping.bean.Repertoire;
import tesco.rndchina.com.util.Util;

public class RepertoireActivity extends BaseActivity {

  @BindView(R.id.repertoire_list)
  RecyclerView repertoireList;
  @BindView(R.id.repertoire_refresh)
  TwinklingRefreshLayout repertoireRefresh;
  /**
   * Session token read in OnActCreate and used by both the first request and every refresh.
   */
  private String token;

  @Override
  public int getLayout() {
    return R.layout.activity_repertoire;
  }

  @Override
  public void initView() {

  }

  @Override
  public void OnViewClick(View v) {

  }

  @Override
  public void onResponsed(Request req) {
    // A new layout manager and adapter are set on each response, so a refresh replaces the list
    // rather than appending to it.
    if (req.getApi() == ApiType.REPERTOIRE) {
      Repertoire repertoire = (Repertoire) req.getData();
      List<Repertoire.DataBean>  data = repertoire.getData();
      repertoireList.setLayoutManager(new LinearLayoutManager(this));
      RepertoireAdapter adapter=new RepertoireAdapter();
      repertoireList.setAdapter(adapter);
      adapter.setDataList(data);
    }
  }

  @Override
  public void OnActCreate(Bundle savedInstanceState) {
    token = Util.getToken(this);
    setLeftIamgeBack();
    setTitle("商品清单");
    // The page is always "1": neither the first load nor a refresh asks for later pages.
    RequestBody body=new FormBody.Builder()
            .add("token",token)
            .add("page","1")
            .build();
    execApi(ApiType.REPERTOIRE,body);
    initRefreshView();
  }
  private void initRefreshView() {
    BezierLayout headerView = new BezierLayout(this);
    repertoireRefresh.setHeaderView(headerView);
    repertoireRefresh.setMaxHeadHeight(140F);
    repertoireRefresh.setOverScrollBottomShow(false);
    // With load-more off, onLoadMore should not normally fire; if it does, it only ends the footer
    // animation.
    repertoireRefresh.setEnableLoadmore(false);
    repertoireRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        final Handler handler = new Handler();
        // After a 2000 ms delay the request is sent, and refreshing is finished right away, so the
        // header closes before the reply arrives, whether the reply succeeds or not.
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            RequestBody body=new FormBody.Builder()
                    .add("token",token)
                    .add("page","1")
                    .build();
            execApi(ApiType.REPERTOIRE,body);
            refreshLayout.finishRefreshing();
          }
        }, 2000);
      }

      @Override
      public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            refreshLayout.finishLoadmore();
          }
        }, 2000);
      }
    });
  }

}
