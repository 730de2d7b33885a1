/*
 * Both public methods pass through request with their own pointType, so the spent and earned lists
 * differ only in that field.
 */
package com.calleren.ujiabb.personal_center.youyou;

import com.calleren.ujiabb.net.Api;

/**
 * Asks for one page of the points history. Both lists share one URL; pointType tells them apart
 * ("1" earned, "2" spent). offset is the number of rows already held, pages hold 20 rows.
 */
public class YouyouModuleImp implements IYouyouModule {

    private static final String TYPE_EARNED = "1";
    private static final String TYPE_SPENT = "2";
    private static final int PAGE_SIZE = 20;

    @Override
    public void requestXiaoHaoList(String url, int offset, IYouyouResultCallback resultCallback) {
        request(url, TYPE_SPENT, offset, resultCallback);
    }

    @Override
    public void requestHuodeList(String url, int offset, IYouyouResultCallback resultCallback) {
        request(url, TYPE_EARNED, offset, resultCallback);
    }

    private void request(String url, String pointType, int offset, IYouyouResultCallback resultCallback) {
        // Every request carries the type, the offset as start and index=20; offset 20 therefore
        // asks for the second page.
        Api.post(url, resultCallback,
                "pointType", pointType,
                "start", String.valueOf(offset),
                "index", String.valueOf(PAGE_SIZE));
    }
}
