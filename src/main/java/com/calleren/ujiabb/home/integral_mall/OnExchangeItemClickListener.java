/*
 * Receives the infoId of the tapped product.
 */
package com.calleren.ujiabb.home.integral_mall;

public interface OnExchangeItemClickListener {
    void itemClick(String infoId);
}
