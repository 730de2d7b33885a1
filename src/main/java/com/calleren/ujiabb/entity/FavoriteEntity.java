/*
 * Pairs the shared result with the toggle's data part; fields have only getters and stay null
 * until filled from outside the class.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the like/favourite toggle for an article or an audio: the state after the toggle.
 */
public class FavoriteEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isFavorite;

        public boolean isIsFavorite() {
            return isFavorite;
        }
    }
}
