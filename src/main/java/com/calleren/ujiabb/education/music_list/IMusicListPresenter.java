/*
 * Contract for asking for a page of list items by type, start row and count, or for playing them
 * all.
 */
package com.calleren.ujiabb.education.music_list;

import com.calleren.ujiabb.base.IBasePresenter;

public interface IMusicListPresenter extends IBasePresenter {
  void getList(int type, int start, int count);
  void playAll();
}
