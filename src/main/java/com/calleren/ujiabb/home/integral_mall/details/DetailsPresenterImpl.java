/*
 * Loads one product's details and turns them into screen updates. getDetailsInfo hands the id to
 * DetailsModule. On a successful reply it parses the JSON with Gson, keeps the data bean for the
 * order screen, builds and sends the banner ImageViews, and then sends the text fields. A request
 * failure reports only showError. A non-zero return code either triggers KickOffUtil or does
 * nothing.
 */
package com.calleren.ujiabb.home.integral_mall.details;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.DetailsEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商品详情的Presenter实现
 */

public class DetailsPresenterImpl implements IDetailsPresenter {

    private DetailsModule mModule;

    private DetailsActivity.DetailsActivityCallback mCallback;

    /**
     * Null until the first reply with return code 0; each later such reply replaces it.
     */
    private DetailsEntity.DataBean mDataBean;

    public DetailsPresenterImpl(DetailsActivity.DetailsActivityCallback callback) {
        mModule = new DetailsModule();
        mCallback = callback;
    }

    public DetailsEntity.DataBean getDetailsDataBean() {
        return mDataBean;
    }

    @Override
    public void getDetailsInfo(final String productDetailsId) {
        mModule.requestDetailsInfo("https://app.example/home/getProductDetail", productDetailsId, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LUtil.d(DetailsActivity.TAG, "onSuccess: " + result);
                // Empty replies are dropped without calling the view, so the loading view stays.
                if (result == null || "".equals(result)) {
                    return;
                }

                Gson gson = new Gson();
                // fromJson throws JsonSyntaxException on malformed text, and that exception is not
                // caught here.
                DetailsEntity detailsEntity = gson.fromJson(result, DetailsEntity.class);
                if (detailsEntity != null && detailsEntity.getResult() != null) {
                    // 解析成功
                    if ("0".equals(detailsEntity.getResult().getReturnCode())) {
                        LUtil.d(DetailsActivity.TAG, "getReturnCode = 0");
                        // 数据正常
                        mDataBean = detailsEntity.getData();

                        // 准备banner的图片列表
                        prepareBannerViewList(mCallback, mDataBean);

                        // Called after the banner, so the activity receives images first and text
                        // second.
                        mCallback.updateExchangedInfo(mDataBean.getTitle(), mDataBean.getOrderQty(),
                                mDataBean.getPoints(), mDataBean.getDetail(), mDataBean.getInventoryQty());
                    } else if (KickOffUtil.isNeedKickOff(detailsEntity.getResult().getReturnCode())) {
                        KickOffUtil.kickOff(UApplication.appContext);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d(DetailsActivity.TAG, "onFail: " + e);
                mCallback.showError();
            }

            /**
             * 准备banner要展示的图片
             *
             * @param callback
             * @param item
             */
            private void prepareBannerViewList(DetailsActivity.DetailsActivityCallback callback, DetailsEntity.DataBean item) {
                // 一个商品的多个详情图
                String imagePathMult = item.getImagePathMult();

                // 按照","拆分字符串为String数组; a product without detail pictures has none
                String[] detailPics = TextUtils.isEmpty(imagePathMult) ? new String[0] : imagePathMult.split(",");
                // Example: imagePath m.jpg with imagePathMult a.jpg,b.jpg gives [m.jpg, a.jpg,
                // b.jpg], so three ImageViews. An empty imagePathMult gives just [m.jpg].
                String defaultPic = item.getImagePath();
                List<String> bannerList = new ArrayList<>();
                // 默认的图片在第一个
                bannerList.add(defaultPic);
                // 详情图片在后面
                for (String pic : detailPics) {
                    LUtil.d(DetailsActivity.TAG, pic);

                    bannerList.add(pic);
                }

                List<ImageView> itemList = new ArrayList<ImageView>();
                for (String pic : bannerList) {
                    // The views are built on the application context. Glide loads each one
                    // asynchronously with memory and disk caching off, so every reload fetches the
                    // images again.
                    ImageView iv = new ImageView(UApplication.appContext);

                    Glide.with(UApplication.appContext)
                            .load(pic).asBitmap() // 强制使用bitmap
                            .centerCrop() // 指定CenterCrop的方式

                            .skipMemoryCache(true) // 禁用内存缓存
                            .diskCacheStrategy( DiskCacheStrategy.NONE) // 禁用磁盘缓存
                            .into(iv);

                    itemList.add(iv);
                }

                LUtil.d(DetailsActivity.TAG, "prepareBannerViewList: " + itemList.size());

                // The views are handed over before their images finish loading.
                callback.updateBannerView(itemList);
            }

        });
    }
}
