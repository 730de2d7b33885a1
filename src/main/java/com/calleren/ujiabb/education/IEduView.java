/*
 * Extends the base view with the data request, opening a music list by type code, and filling in
 * the classroom entries.
 */
package com.calleren.ujiabb.education;

import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.EduHomeEntity;

import java.util.List;

public interface IEduView extends IBaseView {

    void getData();

    /**
     * 跳转到音乐列表
     *
     * @param type
     */
    void startMusicList(int type);

    void dynamicWrapper(List<EduHomeEntity.DataBean.ClassRoomListBean> list);
}
