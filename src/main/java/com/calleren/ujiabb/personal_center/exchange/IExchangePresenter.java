/*
 * Starts fetching the user's orders from the given row offset.
 */
package com.calleren.ujiabb.personal_center.exchange;

public interface IExchangePresenter {
    void getUserOrder(int start);
}
