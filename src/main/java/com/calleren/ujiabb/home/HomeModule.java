/*
 * Builds network requests for the home screen and turns home data into views. Three methods post
 * form-encoded requests with a shared set of app, device and login parameters, then pass the raw
 * body or the error to a HomeCallback without parsing it. The other methods build lists: banner
 * ImageViews from image URLs with click actions, a fixed set of product images, and a one-item
 * list for tip text. Banner building loads each image synchronously, so callers must run it away
 * from the main thread.
 */
package com.calleren.ujiabb.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.education.enlighten.EnlightenActivity;
import com.calleren.ujiabb.entity.HomeInfoEntity;
import com.calleren.ujiabb.utils.AppUtil;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.webview.WebViewActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeModule implements IHomeModule {
    /**
     * Form parameter names used by every request. Their values come from Constant, AppUtil or
     * fixed strings.
     */
    private static final String APPKEY = "appKey";
    private static final String DEVICEPLATFORM = "devicePlatform";
    private static final String DEVICEPLATFORMVERSION = "devicePlatformVersion";
    private static final String DEVICEPLATFORMLANGUAGE = "devicePlatformLanguage";
    private static final String DEVICENO = "deviceNo";
    private static final String LOGIN_ID = "userLoginId";
    private static final String LOGIN_TOKEN = "userLoginToken";
    private static final String CLIENTCHANNEL = "clientChannel";
    private static final String CLIENTVERSION = "clientVersion";

    @Override
    public void requestHomeinfo(String url, final HomeCallback callback) {
        // Posts the form to the url the caller gives. The callback gets the body as a string when
        // there is a response, or the exception on error.
        OkHttpUtils.post().url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")

                .addParams(APPKEY, Constant.appKey)
                .addParams(DEVICEPLATFORM, "android")
                .addParams(DEVICEPLATFORMVERSION, Constant.DEVICE_PLATFORM_VERSION)
                .addParams(DEVICEPLATFORMLANGUAGE, "1")
                .addParams(DEVICENO, AppUtil.getMyUUID())
                .addParams(LOGIN_ID, Constant.LOGIN_ID)
                .addParams(LOGIN_TOKEN, Constant.LOGIN_TOKEN)
                .addParams(CLIENTCHANNEL, "2")
                .addParams(CLIENTVERSION, "1")

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * 准备热门商品视图列表（目前使用固定的本地图片）
     *
     * @param picPathList 热门商品信息集合，仅用于判断是否为空
     */
    @Override
    public List<ImageView> prepareViewItemList(List<HomeInfoEntity.DataBean.ProducHotListBean> picPathList) {
        LUtil.i("HomeFragment", "prepareViewItemList()");
        // Only whether the list is empty is used. Any non-empty list yields the same three local
        // drawables, while null or empty input yields null, not an empty list.
        if (picPathList != null && picPathList.size() > 0) {
            // If creating a view throws, the method logs the error and falls through to return
            // null.
            try {
                List<ImageView> itemList = new ArrayList<>();
                ImageView iv = new ImageView(UApplication.appContext);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(R.drawable.test1);
                itemList.add(iv);

                ImageView iv2 = new ImageView(UApplication.appContext);
                iv2.setScaleType(ImageView.ScaleType.FIT_XY);
                iv2.setImageResource(R.drawable.test2);
                itemList.add(iv2);

                ImageView iv3 = new ImageView(UApplication.appContext);
                iv3.setScaleType(ImageView.ScaleType.FIT_XY);
                iv3.setImageResource(R.drawable.test3);
                itemList.add(iv3);

                LUtil.i("HomeFragment", "prepareViewItemList(): " + itemList.size());
                return itemList;
            } catch (Exception e) {
                LUtil.e("HomeFragment", "prepareViewItemList()-error: " + e);
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 准备Banner图片列表
     *
     * @param bannerList 原始图片信息集合
     */
    @Override
    public List<ImageView> prepareBannerImageViewList(final Context context, List<HomeInfoEntity.DataBean.BannerListBean> bannerList) {
        LUtil.i("HomeFragment", "prepareBannerImageViewList()");
        List<ImageView> itemList = new ArrayList<>();
        // Null or empty input returns an empty list, unlike prepareViewItemList, which returns
        // null.
        if (bannerList == null || bannerList.size() == 0) return itemList;
        try {
            for (final HomeInfoEntity.DataBean.BannerListBean bean : bannerList) {
                // Views are created with the application context, while the click handlers start
                // activities with the context passed in.
                ImageView iv = new ImageView(UApplication.appContext);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);

                // 同步加载图片，需在后台线程调用
                FutureTarget<Bitmap> futureTarget =
                        Glide.with(UApplication.appContext)
                                .load(bean.getImagePath())
                                .asBitmap()
                                .centerCrop()
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(-1, -1);
                // get() blocks until the bitmap is ready and throws if loading fails, which leaves
                // the loop early; for example, if the third of five banners fails, two views come
                // back. With memory and disk caching turned off, each call downloads every image
                // again.
                Bitmap bitmap = futureTarget.get();
                iv.setImageBitmap(bitmap);

                // Read once and captured by the click handlers, so a handler uses the link as it
                // was when the list was built.
                final String urlLink = bean.getUrlLink();
                // A missing link, or one that is exactly "http", gets no click handler. Links
                // starting with "http" open the web view, links starting with "room" open
                // EnlightenActivity, and any other link leaves the banner without a click action.
                if (urlLink != null && !"http".equals(urlLink)) {
                    if (urlLink.startsWith("http")) {
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(UApplication.appContext, WebViewActivity.class);
                                intent.putExtra("title", bean.getTitle());
                                intent.putExtra("url", urlLink);
                                context.startActivity(intent);
                            }
                        });
                    } else if (urlLink.startsWith("room")) {
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both the ASCII and the full-width colon after "room" are
                                // removed, and spaces are trimmed; for example, "room： 25" gives
                                // the infoId "25".
                                String infoId = urlLink.replace("room:", "").replace("room：", "");
                                Intent intent = new Intent(UApplication.appContext, EnlightenActivity.class);
                                intent.putExtra("infoId", infoId.trim());
                                intent.putExtra("showTab", 2);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                // Every banner gets a view, with or without a click action, so the views keep the
                // input order.
                itemList.add(iv);
            }

            LUtil.i("HomeFragment", "prepareBannerImageViewList(): " + itemList.size());
        } catch (Exception e) {
            LUtil.e("HomeFragment", "prepareBannerImageViewList()-error: " + e);
            e.printStackTrace();
        }
        // Also reached after an exception, returning the views built up to that point.
        return itemList;
    }

    @Override
    public List<String> prepareTipDetailList(String tipDetail) {
        LUtil.i("HomeFragment", "prepareTipDetailList()");
        List<String> itemList = null;
        // Null or empty text returns null; any other text returns a list with that text as its
        // only item.
        if (tipDetail == null || "".equals(tipDetail)) return itemList;
        itemList = new ArrayList<>();
        itemList.add(tipDetail);
        return itemList;
    }

    @Override
    public void getMusicInfo(String infoType, String start, String index, final HomeCallback callback) {
        // Sends the shared parameters plus infoType, start and index to a fixed audio-list
        // address. start and index are sent exactly as given.
        OkHttpUtils.post().url("https://app.service.example/learn/getAudio")
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")

                .addParams("infoType", infoType)
                .addParams("start", start)
                .addParams("index", index)
                .addParams(APPKEY, Constant.appKey)
                .addParams(DEVICEPLATFORM, "android")
                .addParams(DEVICEPLATFORMVERSION, Constant.DEVICE_PLATFORM_VERSION)
                .addParams(DEVICEPLATFORMLANGUAGE, "1")
                .addParams(DEVICENO, AppUtil.getMyUUID())
                .addParams(CLIENTCHANNEL, "2")
                .addParams(LOGIN_ID, Constant.LOGIN_ID)
                .addParams(LOGIN_TOKEN, Constant.LOGIN_TOKEN)
                .addParams(CLIENTVERSION, "1")

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onSuccess(response);
                    }
                });
    }

    @Override
    public void getMusicPath(String url, String infoId, final HomeCallback callback) {
        // Adds infoId to the shared parameters and posts to the url the caller gives.
        OkHttpUtils.post().url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")

                .addParams("infoId", infoId)
                .addParams(APPKEY, Constant.appKey)
                .addParams(DEVICEPLATFORM, "android")
                .addParams(DEVICEPLATFORMVERSION, Constant.DEVICE_PLATFORM_VERSION)
                .addParams(DEVICEPLATFORMLANGUAGE, "1")
                .addParams(DEVICENO, AppUtil.getMyUUID())
                .addParams(CLIENTCHANNEL, "2")
                .addParams(LOGIN_ID, Constant.LOGIN_ID)
                .addParams(LOGIN_TOKEN, Constant.LOGIN_TOKEN)
                .addParams(CLIENTVERSION, "1")

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onSuccess(response);
                    }
                });
    }
}
