/*
 * Loads the home screen. getHomeInfo requests the home data; on return code "0", a
 * StructureDataThread prepares each section in a fixed order and reports it to the
 * HomeFragmentCallback. getMusicInfo and getMusicPath request an audio list and an audio detail,
 * then hand the list or the file source to the same callback. Kick-off return codes go to
 * KickOffUtil, and other failures are only logged. Section callbacks are called from the worker
 * thread, not the main thread.
 */
package com.calleren.ujiabb.home;

import android.content.Context;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.HomeInfoEntity;
import com.calleren.ujiabb.entity.MusicDetailEntity;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

import java.util.List;

public class HomePresenterImpl implements IHomePresenter{

    /**
     * Step ids for performCallback; each step hands on to the next, running in order from 0 to 4.
     */
    private final int TIP_DETAIL = 0;
    private final int BANNER = 1;
    private final int RECOMMEND = 2;
    private final int QUESTION = 3;
    private final int PRODUCT_HOT = 4;

    private final Context mContext;
    private HomeFragment.HomeFragmentCallback mCallback;
    private HomeModule mModule;
    /**
     * Reused while it is still in the NEW state; startThread replaces it once it has been started.
     */
    private StructureDataThread mStructureDataThread;

    public HomePresenterImpl(Context context, HomeFragment.HomeFragmentCallback callback) {
        mContext = context;
        mCallback = callback;
        mModule = new HomeModule();
    }

    @Override
    public void detachView() {
    }

    @Override
    public void getHomeInfo() {
        mModule.requestHomeinfo("https://app.service.example/home/getHome", new HomeCallback() {

            @Override
            public void onSuccess(String info) {
                LUtil.i("HomeFragment", "success-info: " + info);
                // Empty bodies, and replies with no result object, are dropped without any
                // callback.
                if (info == null || "".equals(info)) return;
                Gson gson = new Gson();
                HomeInfoEntity entity = gson.fromJson(info, HomeInfoEntity.class);
                if (entity == null || entity.getResult() == null) return;

                if ("0".equals(entity.getResult().getReturnCode())) {
                    LUtil.i("HomeFragment", "requestHomeinfo() onSuccess getReturnCode is 0");
                    // Section building begins at the first step, so each successful reply
                    // refreshes all five sections.
                    startThread(TIP_DETAIL, entity);
                } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                    KickOffUtil.kickOff(UApplication.appContext);
                } else {
                    LUtil.e("HomeFragment", "requestHomeinfo() error->onSuccess getReturnCode not is 0");
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.e("HomeFragment", "requestHomeinfo() error-info: " + e);
            }
        });
    }

    @Override
    public String getMusicInfo(String start, String index, int infoType) {
        // infoType is sent as a decimal string; for example, 3 becomes "3".
        mModule.getMusicInfo(infoType+"", start, index, new HomeCallback() {
            @Override
            public void onSuccess(String info) {
                LUtil.i("HomeFragment", "success-info: " + info);
                if (info == null || "".equals(info)) return;
                Gson gson = new Gson();
                MusicListEntity entity = gson.fromJson(info, MusicListEntity.class);
                if (entity == null || entity.getResult() == null) return;

                if ("0".equals(entity.getResult().getReturnCode())) {
                    // Only a success passes the list on; other codes that are not kick-off codes
                    // are ignored without a log entry.
                    mCallback.createMusicList(entity.getData().getList());
                } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                    KickOffUtil.kickOff(UApplication.appContext);
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.e("HomeFragment", "requestHomeinfo() error-info: " + e);
            }
        });
        // The list arrives later through createMusicList, so this method always returns null.
        return null;
    }

    @Override
    public void getMusicPath(String infoId) {
        mModule.getMusicPath("https://app.service.example/learn/getAudioDetail", infoId, new HomeCallback() {
            @Override
            public void onSuccess(String info) {
                LUtil.i("HomeFragment", "success-info: " + info);
                if (info == null || "".equals(info)) return;
                Gson gson = new Gson();
                MusicDetailEntity entity = gson.fromJson(info, MusicDetailEntity.class);
                if (entity == null || entity.getResult() == null) return;

                // Only a success reaches playMusic; kick-off codes are not checked on this path.
                if ("0".equals(entity.getResult().getReturnCode())) {
                    mCallback.playMusic(entity.getData().getFileSrc());
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.e("HomeFragment", "requestHomeinfo() error-info: " + e);
            }
        });
    }

    /**
     * A Thread can be started only once, so an instance already started, still running or ended,
     * is replaced by a fresh one before start. A run still going keeps its own entity.
     */
    public void startThread(int type, HomeInfoEntity entity){
        if (mStructureDataThread == null) {
            mStructureDataThread = new StructureDataThread();
        }
        if (mStructureDataThread != null && mStructureDataThread.getState() != Thread.State.NEW) {
            mStructureDataThread = new StructureDataThread();
        }
        mStructureDataThread.setType(type);
        mStructureDataThread.setEntity(entity);
        mStructureDataThread.start();
    }

    /**
     * Runs the section chain once on its own thread, using the type and entity set before start.
     */
    private class StructureDataThread extends Thread {
        /**
         * -1 means no step was set, and performCallback stops at once for it.
         */
        private int mType = -1;
        private HomeInfoEntity mEntity;

        public void setType(int type) {
            mType = type;
        }

        public void setEntity(HomeInfoEntity entity) {
            mEntity = entity;
        }

        @Override
        public void run() {
            performCallback(mType);
        }

        // 依次构建各模块数据并回调，每一步完成后继续处理下一步
        private void performCallback(int type) {
            // Stops when no step was set or when the reply has no data object.
            if (type == -1 || mEntity.getData() == null) {
                LUtil.e("HomeFragment", "mEntity.getData() is null");
                return;
            }
            // Each case calls the next step recursively, so one run covers TIP_DETAIL, BANNER,
            // RECOMMEND, QUESTION and PRODUCT_HOT in turn. Starting at a later type skips the
            // earlier sections.
            switch (type) {
                case TIP_DETAIL:
                    if (mEntity.getData().isTipFlag()) {
                        String tipDetail = mEntity.getData().getTipDetail();
                        List<String> tipDetailList = mModule.prepareTipDetailList(tipDetail);
                        mCallback.updateTipDetail(tipDetailList);
                    } else {
                        mCallback.hideTipDetail();
                    }
                    performCallback(BANNER);
                    break;
                case BANNER:
                    // Banner views are built here on the worker thread, because the blocking image
                    // loads in HomeModule must not run on the main thread.
                    List<ImageView> imageList = mModule.prepareBannerImageViewList(mContext, mEntity.getData().getBannerList());
                    mCallback.updateBannerView(imageList);
                    performCallback(RECOMMEND);
                    break;
                case RECOMMEND:
                    List<HomeInfoEntity.DataBean.AudioListBean> audioInfoList= mEntity.getData().getAudioList();
                    mCallback.updateRecommendView(audioInfoList);
                    performCallback(QUESTION);
                    break;
                case QUESTION:
                    List<HomeInfoEntity.DataBean.QaListBean> qaListBean= mEntity.getData().getQaList();
                    mCallback.updateQaView(qaListBean);
                    performCallback(PRODUCT_HOT);
                    break;
                case PRODUCT_HOT:
                    List<HomeInfoEntity.DataBean.ProducHotListBean> producHotList = mEntity.getData().getProducHotList();
                    // The last step calls nothing further, which ends the chain.
                    mCallback.updateProducHotView(producHotList);
                    break;
                default:
                    break;
            }
        }
    }
}
