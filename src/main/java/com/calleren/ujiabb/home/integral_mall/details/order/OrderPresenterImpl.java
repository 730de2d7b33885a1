/*
 * Links the order screen to OrderModuleImpl: each method sends one request to a fixed endpoint
 * with an anonymous IOrderResultCallback. Each callback skips null or empty text, parses the JSON
 * with Gson and acts only when the result part is present. Return code "0" forwards the data to
 * the screen's ActivityCallback. Any other code triggers a kick-off check for the address request
 * and a toast with the server message for order creation, and does nothing for the points request.
 * Failures are only logged.
 */
package com.calleren.ujiabb.home.integral_mall.details.order;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.DefaultAddressEntity;
import com.calleren.ujiabb.entity.UserStatisticsEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.ToastUtil;

public class OrderPresenterImpl implements IOrderPresenter {

    /**
     * Held as the concrete OrderActivity.ActivityCallback, so this presenter works only with that
     * screen.
     */
    private OrderActivity.ActivityCallback mCallback;
    /**
     * One module per presenter, created in the constructor.
     */
    private OrderModuleImpl mModule;

    public OrderPresenterImpl(OrderActivity.ActivityCallback callback) {
        this.mCallback = callback;
        this.mModule = new OrderModuleImpl();
    }

    @Override
    public void getAddressInfo() {
        mModule.requestAddressInfo("https://app.example/home/getMainUserAddress",
                new IOrderResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LUtil.d("OrderActivity", "requestAddressInfo-response: " + response);

                        // Null or empty responses are dropped without any message to the user.
                        if (response != null && !"".equals(response)) {
                            Gson gson = new Gson();
                            // Malformed JSON makes fromJson throw JsonSyntaxException, which this
                            // callback does not catch.
                            DefaultAddressEntity entity = gson.fromJson(response, DefaultAddressEntity.class);
                            if (entity != null && entity.getResult() != null) {
                                if ("0".equals(entity.getResult().getReturnCode())) {
                                    DefaultAddressEntity.DataBean dataBean = entity.getData();

                                    // updateUserAddView calls isDefaultFlag on this object at
                                    // once, so a code-0 response must carry data.
                                    mCallback.updateUserAddView(dataBean);

                                } else if(KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                                    KickOffUtil.kickOff(UApplication.appContext);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only logged; the address block keeps its layout state.
                        LUtil.d("OrderActivity", "requestAddressInfo-onFail: " + e);
                    }
                });
    }

    @Override
    public void getUserStatisticsInfo() {
        mModule.requestUserStatisticsInfo("https://app.example/common/getUserStatistics",
                new IOrderResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LUtil.d("OrderActivity", "requestUserStatisticsInfo-response: " + response);

                        if (response != null && !"".equals(response)) {
                            Gson gson = new Gson();
                            UserStatisticsEntity entity = gson.fromJson(response, UserStatisticsEntity.class);
                            if (entity != null && entity.getResult() != null) {
                                if ("0".equals(entity.getResult().getReturnCode())) {
                                    UserStatisticsEntity.DataBean dataBean = entity.getData();
                                    // The screen parses this points text as an integer, and this
                                    // success is the only thing that lifts its loading mask.
                                    mCallback.updateUserStatisticsView(dataBean.getPoints());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        LUtil.d("OrderActivity", "requestUserStatisticsInfo-onFail: " + e);
                    }
                });
    }

    @Override
    public void createOrder(String[] orderFields) {
        mModule.createOrder("https://app.example/home/createOrder",
                orderFields,
                new IOrderResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LUtil.d("OrderActivity", "createOrder-response: " + response);

                        if (response != null && !"".equals(response)) {
                            Gson gson = new Gson();
                            // Only the result part is read here, so the points entity is enough to
                            // parse the order response.
                            UserStatisticsEntity entity = gson.fromJson(response, UserStatisticsEntity.class);
                            if (entity != null && entity.getResult() != null) {
                                if ("0".equals(entity.getResult().getReturnCode())) {
                                    // The screen sets result code 2 and closes.
                                    mCallback.createOrderSuccess();
                                }else {
                                    // On any other code the server's user message is shown and the
                                    // screen stays open, so the user can confirm again.
                                    ToastUtil.showLong(entity.getResult().getReturnUserMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed order request is only logged; the screen stays open without a
                        // message.
                        LUtil.d("OrderActivity", "createOrder-onFail: " + e);
                    }
                });
    }
}
