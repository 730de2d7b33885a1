/*
 * View side of the music list, which receives each fetched page of list data.
 */
package com.calleren.ujiabb.education.music_list;

import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.MusicListEntity;

public interface IMusicListView extends IBaseView{
  void setList(MusicListEntity.DataBean entity);
}
