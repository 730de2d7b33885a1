/*
 * Holder for the education home reply: each banner pairs an image address with its classroom id,
 * both as text.
 */
package com.calleren.ujiabb.entity;

import java.util.List;

/**
 * Reply of the education home request: the classroom banners, each an image and the classroom id.
 */
public class EduHomeEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply omits it; check before iterating.
         */
        private List<ClassRoomListBean> classRoomList;

        public List<ClassRoomListBean> getClassRoomList() {
            return classRoomList;
        }

        public static class ClassRoomListBean {
            private String cloudUrl;
            private String classRoomId;

            public String getCloudUrl() {
                return cloudUrl;
            }

            public String getClassRoomId() {
                return classRoomId;
            }
        }
    }
}
