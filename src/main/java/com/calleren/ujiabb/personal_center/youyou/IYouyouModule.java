/*
 * Requests one page of either list from a URL at a row offset, with results sent to the callback.
 */
package com.calleren.ujiabb.personal_center.youyou;

public interface IYouyouModule {
    // 请求消耗优优列表
    void requestXiaoHaoList(String url,int offset,IYouyouResultCallback resultCallback);

    // 请求获得优优列表
    void requestHuodeList(String url,int offset,IYouyouResultCallback resultCallback);
}
