/*
 * Shows one category of list items, chosen by the "type" extra, and loads further pages as the
 * user scrolls. onCreate asks the presenter for the first page and wires the MoreRecyclerView back
 * to this activity. The list calls showFooterView when the last row is reached and loadMoreData
 * once scrolling stops, and setList or showError re-arm it. Taps on a row or on play all start
 * playback from the list loaded so far, and the playing indicator opens the detail screen.
 */
package com.calleren.ujiabb.education.music_list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calleren.ujiabb.PlayMusicService;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.custom_view.PlayingItem;
import com.calleren.ujiabb.education.music_detail.MusicDetailActivity;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.utils.ItemListener;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class MusicListActivity extends BaseActivity implements IMusicListView, ItemListener {
  private static final String TAG = "MusicListActivity";
  @BindView(R.id.iv_head)
  ImageView mHeadIv;
  @BindView(R.id.tv_play_all)
  TextView mPlayAllTv;
  @BindView(R.id.ry_music_list)
  MoreRecyclerView mRv;
  @BindView(R.id.rl_loading)
  RelativeLayout loadingRl;
  @BindView(R.id.playing_anim)
  PlayingItem playAnim;

  /**
   * Rows asked for per page.
   */
  private int count = 30;
  /**
   * Only the first request uses this; later pages start from the adapter's size.
   */
  private int from = 0; //代表行数
  private int type = 1; //代表类型：1早安，2晚安，3故事，4绘本；默认为1.
  private String title;
  private MusicListAdapter mAdapter;
  private List<MusicListEntity.DataBean.ListBean> mDatas;
  private MusicListPresenterImp mPresenter;
  private View mFooter;

  @Override
  protected int bindLayout() {
    return R.layout.activity_music_list;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = new MusicListPresenterImp(this);
    //获取传入的参数，得到type
    type = getIntent().getIntExtra("type", 1);
    // The first page covers rows 0 to 29 of the chosen type.
    mPresenter.getList(type, from, count);
    initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
    // Runs after type is read, since it picks the title and header image from it; a type outside 1
    // to 4 leaves the title null and the header image as the layout set it.
    getTitleName();
    initTitleBar(title, -1, null);
    mAdapter = new MusicListAdapter(this);
    // The scroll listener calls back into this activity, so the activity is set before the list
    // can scroll.
    mRv.setActivity(this);
    mRv.setLayoutManager(new LinearLayoutManager(this));
    mRv.setAdapter(mAdapter);
    // Inflated against the list for its layout parameters but not attached; the adapter shows it
    // only while a further page is awaited.
    mFooter = LayoutInflater.from(this).inflate(R.layout.footer, mRv, false);
    mAdapter.setListener(this);
    mPlayAllTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // mDatas stays null until the first page arrives, so an early tap does nothing.
        if (mDatas != null) {
          startPlaying(MusicListActivity.this, 0, mDatas, type);
        }
      }
    });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Rechecked on every start, so the indicator follows playback that was started or stopped on
    // other screens.
    showPlaying();
  }

  private void showPlaying(){
    if (UApplication.playService.isPlaying()) {
      playAnim.setVisibility(View.VISIBLE);
      playAnim.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(MusicListActivity.this, MusicDetailActivity.class);
          // The detail screen gets the loaded list, the service's current index, this type and
          // isContinue set to true.
          intent.putExtra("list", (Serializable) mDatas);
          intent.putExtra("pos", PlayMusicService.curIndex);
          intent.putExtra("type", type);
          intent.putExtra("isContinue", true);
          startActivity(intent);
        }
      });
    } else {
      playAnim.setVisibility(View.GONE);
    }
  }

  private void getTitleName() {
    if (type == 1) {
      title = "早安童诗";
      mHeadIv.setImageResource(R.drawable.list_morning);
    } else if (type == 2) {
      title = "晚安故事";
      mHeadIv.setImageResource(R.drawable.list_night);
    } else if (type == 3) {
      title = "古文小故事";
      mHeadIv.setImageResource(R.drawable.list_gushi);
    } else if (type == 4) {
      title = "特色绘本";
      mHeadIv.setImageResource(R.drawable.list_book);
    }
  }

  @Override
  public void showLoading() {
    loadingRl.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    loadingRl.setVisibility(View.GONE);
  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void hideEmpty() {

  }

  @Override
  public void showSuccess(String message) {

  }

  @Override
  public void showError() {
    // A page that failed is asked for again at the next stop at the bottom.
    mRv.loadDataCompleted();
    ToastUtil.showShort("网络异常，请重试");
  }

  @Override
  public void setList(MusicListEntity.DataBean entity) {
    // The scroll flags are reset first, then the footer is removed, then the rows are replaced.
    mRv.loadDataCompleted();
    hideFooterView();
    mAdapter.setData(entity.getList());
    // Taken back from the adapter, so the list passed on for playback is the one the adapter
    // holds.
    mDatas = mAdapter.getData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mPresenter.detachView();
  }

  @Override
  public void listener(int pos) {
    // pos comes from the adapter's item listener and indexes into the loaded list.
    if (mDatas != null) {
      startPlaying(this, pos, mDatas, type);
    }
  }

  public void loadMoreData() {
    // The number of rows shown (the footer not counted) is the next start row.
    mPresenter.getList(type, mAdapter.getData().size(), count);
  }

  public void showFooterView(){
    mAdapter.setFooterView(mFooter);
    mAdapter.notifyDataSetChanged();
  }

  public void hideFooterView(){
    mAdapter.setFooterView(null);
    mAdapter.notifyDataSetChanged();
  }
}
