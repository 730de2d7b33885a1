/*
 * Connects a theme view to ThemeListModule. getData starts the request, the reply comes back
 * through the anonymous ResponseCallback, and it is parsed with Gson into ThemeListEntity. The
 * parsed list then goes to the view. After detachView() the callbacks find mView null and return
 * at once, so a late reply does not touch a view that is gone.
 */
package com.calleren.ujiabb.mum_know.theme;

import android.util.Log;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.ThemeListEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;

import java.util.List;

public class ThemePresenterImp implements IThemePresenter {
    private static final String TAG = "ThemePresenterImp";
    private IThemeView mView;
    private ThemeListModule module;
    public ThemePresenterImp(IThemeView view){
        this.mView=view;
        module=new ThemeListModule();
    }

    @Override
    public void getData(String categoryId,String keyword,int start,int count) {
        module.getData(categoryId,keyword,start,count, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The view may already be detached when the reply arrives.
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                Log.e(TAG, "getData: response is "+response );
                if(response!=null){
                    // Gson throws on text that is not valid JSON for ThemeListEntity.
                    ThemeListEntity entity=new Gson().fromJson(response,ThemeListEntity.class);
                    // Only return code "0" delivers the list to the view. A code that KickOffUtil
                    // flags logs the user out through the application context. Any other code only
                    // hides the loading view.
                    if(entity!=null&&"0".equals(entity.getResult().getReturnCode())){
                        List<ThemeListEntity.DataBean.InfoListBean> list=entity.getData().getInfoList();
                        mView.initAdapter(list);
                    }else if(entity!=null&&KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())){
                        KickOffUtil.kickOff(UApplication.appContext);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                // On failure the loading indicator is hidden before the error is shown.
                mView.showError();
                Log.e(TAG, "onFail: Exception is "+e.toString() );
            }
        });
    }

    @Override
    public void detachView() {
        mView=null;
    }

}
