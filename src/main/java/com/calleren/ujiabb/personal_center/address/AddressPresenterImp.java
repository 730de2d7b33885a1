/*
 * Every public method targets a fixed endpoint on one shared AddressModuleImp and reports back
 * through AddressActivity.AddressCallback from an anonymous IAddressResultCallback. Only
 * getUserAddress parses the body: Gson maps it onto AddressEntity, return code "0" selects the
 * success path, and any other code is handed to KickOffUtil. deleteAddress can chain a second
 * request that moves the default flag, and the list reload waits until that request succeeds.
 * getMainUserAddress and setDefaultAddress only log their outcome.
 */
package com.calleren.ujiabb.personal_center.address;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.AddressEntity;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

/**
 * Presenter for the address screen. Each method sends one request through the module and, on
 * success, either hands data to the callback or asks it to reload the list. A failed save is told
 * to the view; other failures are only logged.
 */
public class AddressPresenterImp implements IAddressPresenter {
    /**
     * All view updates go through this callback; the presenter holds it for its whole lifetime.
     */
    private AddressActivity.AddressCallback mCallback;
    /**
     * Created once in the constructor and reused by every request below.
     */
    private AddressModuleImp mModule;

    public AddressPresenterImp(AddressActivity.AddressCallback callback) {
        this.mCallback = callback;
        this.mModule = new AddressModuleImp();
    }

    @Override
    public void getMainUserAddress() {
        // The response is only logged; nothing is parsed or passed to the view.
        String url = "https://api.service.example/home/getMainUserAddress";
        mModule.requestMainUserAddress(url, new IAddressResultCallback() {
            @Override
            public void onSuccess(String result) {
                LUtil.d("AddressActivity", "getMainUserAddress()-onSuccess-> " + result);
            }

            @Override
            public void onFail(Exception ex) {
                LUtil.d("AddressActivity", "getMainUserAddress()-onFail-> " + ex);
            }
        });
    }

    @Override
    public void getUserAddress() {
        String url = "https://api.service.example/home/getUserAddress";
        mModule.requestUserAddress(url, new IAddressResultCallback() {
            @Override
            public void onSuccess(String result) {
                LUtil.d("AddressActivity", "getUserAddress()-onSuccess-> " + result);
                // A null or empty body ends here with no view update and no error shown.
                if (result != null && !"".equals(result)) {
                    AddressEntity entity = new Gson().fromJson(result, AddressEntity.class);
                    if (entity != null && entity.getResult() != null) {
                        // The return code is compared as a string; only "0" passes the parsed list
                        // to updateUserAddView.
                        if ("0".equals(entity.getResult().getReturnCode())) {
                            AddressEntity.DataBean data = entity.getData();
                            mCallback.updateUserAddView(data.getList());
                        } else {
                            // Any code other than "0" goes to KickOffUtil, and kickOff runs only
                            // for codes it accepts, using the application context rather than the
                            // activity.
                            if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                                KickOffUtil.kickOff(UApplication.appContext);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                LUtil.d("AddressActivity", "getUserAddress()-onFail-> " + ex);
            }
        });
    }

    @Override
    public void setAddAddress(AddAddressCheckBeen address) {
        String url = "https://api.service.example/home/addUserAddress";
        mModule.performAddAddress(url, address, new IAddressResultCallback() {
            @Override
            public void onSuccess(String result) {
                LUtil.d("AddressActivity", "setAddAddress()-onSuccess-> " + result);
                // The body is not inspected, so any onSuccess makes the view fetch the list again
                // and show the server's state.
                mCallback.againGetAddressList();
            }

            @Override
            public void onFail(Exception ex) {
                LUtil.d("AddressActivity", "setAddAddress()-onFail-> " + ex);
                // Add and update are the only operations whose failures reach showError.
                mCallback.showError();
            }
        });
    }

    @Override
    public void performUpdate(AddAddressCheckBeen address) {
        String url = "https://api.service.example/home/updUserAddress";
        mModule.performUpdateAddress(url, address, new IAddressResultCallback() {
            @Override
            public void onSuccess(String result) {
                LUtil.d("AddressActivity", "performUpdate()-onSuccess-> " + result);
                mCallback.againGetAddressList();
            }

            @Override
            public void onFail(Exception ex) {
                LUtil.d("AddressActivity", "performUpdate()-onFail-> " + ex);
                mCallback.showError();
            }
        });
    }

    @Override
    public void deleteAddress(final AddressEntity.DataBean.ListBean listBean, final String newDefaultAddressId) {
        // listBean supplies the id to delete and its default flag. newDefaultAddressId is the address
        // to make default afterwards, or empty for none.
        final String url = "https://api.service.example/home/delUserAddress";
        // Only the id from listBean is sent; its default flag is read later in onSuccess, which is
        // why the parameter is final.
        mModule.performDeleteAddress(url, listBean.getUserAddressId(), new IAddressResultCallback() {
            @Override
            public void onSuccess(String result) {
                LUtil.d("AddressActivity", "deleteAddress()-onSuccess-> " + result);
                // For example, deleting the default address with newDefaultAddressId "12" deletes
                // it, sets 12 as default, then reloads. With "" it reloads at once. Deleting a
                // non-default address always reloads directly.
                if (listBean.isDefaultFlag()) {
                    // 默认地址删除么
                    if (!"".equals(newDefaultAddressId)) {
                        String urlSetDefault = "https://api.service.example/home/setDefaultUserAddress";
                        // Nested in the delete's success, so this runs only after the delete
                        // succeeded; the reload waits for it, and if it fails the list is not
                        // reloaded.
                        mModule.setDefaultAddress(urlSetDefault, newDefaultAddressId, new IAddressResultCallback() {
                            @Override
                            public void onSuccess(String result) {
                                LUtil.d("AddressActivity", "setDefaultAddress()-onSuccess-> " + result);
                                mCallback.againGetAddressList();
                            }

                            @Override
                            public void onFail(Exception ex) {
                                LUtil.d("AddressActivity", "setDefaultAddress()-onFail-> " + ex);
                            }
                        });
                    } else {
                        mCallback.againGetAddressList();
                    }
                } else {
                    mCallback.againGetAddressList();
                }
            }

            @Override
            public void onFail(Exception ex) {
                // A failed delete is only logged; the view is not told and keeps its current list.
                LUtil.d("AddressActivity", "deleteAddress()-onFail-> " + ex);
            }
        });
    }

    @Override
    public void setDefaultAddress(String id) {
        String url = "https://api.service.example/home/setDefaultUserAddress";
        // Neither outcome reaches the view, so the displayed list is not refreshed by this call.
        mModule.setDefaultAddress(url, id, new IAddressResultCallback() {
            @Override
            public void onSuccess(String result) {
                LUtil.d("AddressActivity", "performUpdate()-onSuccess-> " + result);
            }

            @Override
            public void onFail(Exception ex) {
                LUtil.d("AddressActivity", "performUpdate()-onFail-> " + ex);
            }
        });
    }
}
