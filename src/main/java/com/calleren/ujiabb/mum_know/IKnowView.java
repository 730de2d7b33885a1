/*
 * View contract that receives the parsed home data so the screen can render it.
 */
package com.calleren.ujiabb.mum_know;

import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.KnowHomeEntity;

public interface IKnowView extends IBaseView {

    void setUI(KnowHomeEntity.DataBean data);
}
