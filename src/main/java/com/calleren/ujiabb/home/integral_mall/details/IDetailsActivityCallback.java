/*
 * Receives a product's loaded details: banner image views, exchange info as strings, and a failure
 * signal.
 */
package com.calleren.ujiabb.home.integral_mall.details;

import android.widget.ImageView;

import java.util.List;

public interface IDetailsActivityCallback {

    void updateBannerView(List<ImageView> bannerViewList);

    void updateExchangedInfo(String title, String orderQty, String points, String details, String inventoryQty);

    void showError();
}
