/*
 * Receives a vaccine details request's outcome: the parsed data, or an error.
 */
package com.calleren.ujiabb.home.vaccinations.details;

import com.calleren.ujiabb.entity.VaDetailsEntity;

public interface IVaDetailsCallback {
    void setDetailsText(VaDetailsEntity.DataBean data);
    void showError();
}
