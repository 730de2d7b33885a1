package com.calleren.ujiabb.home.gestate_tool;

import com.calleren.ujiabb.entity.CheckResultEntity;
import com.calleren.ujiabb.entity.DevelopmentEntity;
import com.calleren.ujiabb.entity.ExplainEntity;

import java.util.List;

/**
 * Receives the parsed lists, and only after a reply with return code "0".
 */
public interface IGestateCallback {
    /**
     * 更新孕期工具 孕期发育界面
     * @param list 插入数据
     */
    void updateView(List<DevelopmentEntity.DataBean.ListBean> list);

    /**
     * 更新孕期工具 产检周 界面
     * @param list 插入数据
     */
    void resultCheckWeek(List<CheckResultEntity> list);

    /**
     * 更新孕期工具 产检说明 界面
     * @param listBeans 插入数据
     */
    void updateExplainView(List<ExplainEntity.DataBean.ListBean> listBeans);
}
