/*
 * Lists the loading, empty, success and error states that every view must be able to show.
 */
package com.calleren.ujiabb.base;

public interface IBaseView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideEmpty();

    void showSuccess(String msg);

    void showError();

}
