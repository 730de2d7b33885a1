/*
 * Fetches one page of inquiry entries through the module and passes the parsed list to the
 * attached view. The request carries the type, offset and page size unchanged. A reply with return
 * code "0" goes to initAdapter, while a failed request, a null parse result or any other code
 * calls showError. Both callbacks stop early once detachView has run, and otherwise hide the
 * loading indicator first.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import android.util.Log;

import com.google.gson.Gson;
import com.calleren.ujiabb.entity.InquiryEntity;
import com.calleren.ujiabb.net.ResponseCallback;

public class InquiryPresenterImp implements IInquiryPresenter{

    private static final String TAG = "InquiryPresenterImp";
    private IInquiryView mView;

    private InquiryModule mModule;

    public InquiryPresenterImp(IInquiryView mView) {
        this.mView = mView;
        mModule = new InquiryModule();
    }

    @Override
    public void detachView() {

        mView = null;
    }


    @Override
    public void getData(int infoType, int start, int count) {

        mModule.getData(infoType, start, count, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The view may already be detached when the reply arrives.
                if (mView == null) {
                    return;
                }

                Log.e(TAG, "getData: response is " + response );
                mView.hideLoading();
                // A null reply does nothing beyond hiding the loading indicator, unlike a non-zero
                // code, which reports an error.
                if (response != null) {
                    InquiryEntity entity = new Gson().fromJson(response, InquiryEntity.class);
                    if (entity != null && "0".equals(entity.getResult().getReturnCode())) {
                        mView.initAdapter(entity.getData().getList());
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

                Log.e(TAG, "getData error is  " +e.toString() );
                mView.hideLoading();
                mView.showError();
            }
        });

    }
}
