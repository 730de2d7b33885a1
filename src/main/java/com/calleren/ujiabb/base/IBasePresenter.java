/*
 * Declares the single call a view makes to release its presenter's reference to it.
 */
package com.calleren.ujiabb.base;

public interface IBasePresenter {

    /**
     * View销毁的时候调用，Presenter解除对View的引用
     */
    void detachView();

}
