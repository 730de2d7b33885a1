/*
 * Loads a page of either list, starting at the given row offset.
 */
package com.calleren.ujiabb.personal_center.youyou;

public interface IYouyouPresenter {
    // 获取优优消耗明细列表
    void getXiaoHaoList(int offset);
    // 获取优优获得明细列表
    void getHuodeList(int offset);
}
