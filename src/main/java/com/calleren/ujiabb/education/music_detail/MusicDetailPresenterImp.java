/*
 * Fetches music data for the detail screen through an MDetailModule and turns the JSON replies,
 * parsed with Gson, into calls on the view. A reply whose result code is "0" updates the view. In
 * addFavor and getMusicInfo a code that KickOffUtil flags leads to kickOff, while addFavor and
 * getDetail show an error for other codes. detachView nulls the view, and every callback checks
 * for null before touching it, so replies that arrive after the screen is gone leave it alone.
 */
package com.calleren.ujiabb.education.music_detail;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.FavoriteEntity;
import com.calleren.ujiabb.entity.MusicDetailEntity;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.home.HomeCallback;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

public class MusicDetailPresenterImp implements IMusicDetail.IPresenter {
  private static final String TAG = "MusicDetailPresenterImp";
  private IMusicDetail.IView mView;
  private MDetailModule mModule;

  public MusicDetailPresenterImp(IMusicDetail.IView view) {
    mView = view;
    mModule = new MDetailModule();
  }

  @Override
  public void detachView() {
    // The request callbacks check for this and skip all view updates.
    mView = null;
  }

  @Override
  public void playPre() {
  }

  @Override
  public void playNext() {
  }

  @Override
  public void play() {
  }

  @Override
  public void stop() {
  }

  @Override
  public void changeOrderType() {
  }

  @Override
  public void addFavor(String id) {
    // The loading view is shown before the request; both callbacks hide it again, even when the
    // reply is null.
    mView.showLoading();
    mModule.addFavorite(id, 1, new ResponseCallback() {
      @Override
      public void onSuccess(String response) {
        // The screen was detached while the request ran, so nothing is updated.
        if (mView == null) {
          return;
        }
        mView.hideLoading();
        LUtil.e(TAG, "-->>response is " + response);
        // A null reply only hides the loading view: no error is shown and the favourite state
        // stays as it was.
        if (response != null) {
          FavoriteEntity entity = new Gson().fromJson(response, FavoriteEntity.class);
          if (entity != null && "0".equals(entity.getResult().getReturnCode())) {
            mView.setIsFavorite(entity.getData().isIsFavorite());
          } else if (entity != null && KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
            KickOffUtil.kickOff(UApplication.appContext);
          } else {
            mView.showError();
          }
        }
      }

      @Override
      public void onFail(Exception e) {
        if (mView == null) {
          return;
        }
        mView.hideLoading();
        LUtil.e(TAG, "-->>Exception is " + e.toString());
        mView.showError();
      }
    });
  }

  @Override
  public void showList() {

  }

  @Override
  public void getDetail(String id) {
    // Unlike addFavor, this method shows no loading view, though both callbacks still hide it.
    mModule.getMDetail(id, new ResponseCallback() {
      @Override
      public void onSuccess(String response) {
        if (mView != null) {
          mView.hideLoading();
          LUtil.e(TAG, "-->>response is " + response);
          if (response != null) {
            MusicDetailEntity entity = new Gson().fromJson(response, MusicDetailEntity.class);
            if (entity != null && "0".equals(entity.getResult().getReturnCode())) {
              // The screen is filled with the detail data before playback is started.
              mView.setUI(entity.getData());
              mView.startPlay();
            } else {
              mView.showError();
            }
          }
        }
      }

      @Override
      public void onFail(Exception e) {
        if (mView == null) {
          return;
        }
        mView.hideLoading();
        LUtil.e(TAG, "-->>Exception is " + e.toString());
        mView.showError();
      }
    });
  }

  @Override
  public void getMusicInfo(String start, String count, int infoType) {
    // The type goes to the module as a decimal string, for example 3 becomes "3".
    mModule.getMusicInfo(infoType + "", start, count, new HomeCallback() {
      @Override
      public void onSuccess(String response) {
        LUtil.i("HomeFragment", "success-info: " + response);
        // Null or empty replies, and replies with no result block, are ignored without any
        // message.
        if (response != null && !"".equals(response)) {
          MusicListEntity entity = new Gson().fromJson(response, MusicListEntity.class);
          if (entity != null && entity.getResult() != null) {
            if ("0".equals(entity.getResult().getReturnCode())) {
              // Only the list update needs the view; the kick-off branch below runs even when the
              // view was detached, since it uses the application context.
              if (mView != null) {
                mView.updateMusicList(entity.getData().getList());
              }
            } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
              KickOffUtil.kickOff(UApplication.appContext);
            }
          }
        }
      }

      @Override
      public void onFail(Exception e) {

        LUtil.e("HomeFragment", "requestHomeinfo() error-info: " + e);
        if (mView != null) {
          mView.showError();
        }
      }
    });

  }
}
