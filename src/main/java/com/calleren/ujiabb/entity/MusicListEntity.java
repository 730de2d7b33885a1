/*
 * Holds a list reply as a result plus a data part with a list of audio items. Only the item class
 * is Serializable, so single items, or a serializable list of them, can be put in an Intent, but
 * the outer reply classes cannot. The list is not initialised and is null when absent.
 */
package com.calleren.ujiabb.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the audio list requests (one category, or the user's favourites). The items travel
 * between screens as an Intent extra and are played from fileSrc.
 */
public class MusicListEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One audio. The counts are text; userPlayAudioId other than "0" means the user has played
         * it.
         */
        public static class ListBean implements Serializable {
            /**
             * Every field is a String or a boolean, which keeps the item serializable with no
             * further work.
             */
            private String infoId;
            private String title;
            private String duration;
            private String imagePath;
            private String favoriteQty;
            private String playQty;
            /**
             * Compare with "0" using equals, not ==; a null from a missing field also differs from
             * "0", so it would read as played.
             */
            private String userPlayAudioId;
            private boolean isFavorite;
            private String fileSrc;

            public String getInfoId() {
                return infoId;
            }

            public String getTitle() {
                return title;
            }

            public String getDuration() {
                return duration;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getFavoriteQty() {
                return favoriteQty;
            }

            public String getPlayQty() {
                return playQty;
            }

            public String getUserPlayAudioId() {
                return userPlayAudioId;
            }

            public boolean isFavorite() {
                return isFavorite;
            }

            public String getFileSrc() {
                return fileSrc;
            }
        }
    }
}
