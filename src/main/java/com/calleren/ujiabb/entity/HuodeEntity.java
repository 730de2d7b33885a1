/*
 * Wraps one page of points history as a result plus a list of entries, each with a source or use
 * text, an amount and a time. The list starts empty, so reading it gives an empty list rather than
 * null unless it is replaced with null.
 */
package com.calleren.ujiabb.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the points history request, one page of either the earned or the spent list: where the
 * points came from or went, how many, and when (epoch milliseconds as text).
 */
public class HuodeEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String channelText;
            private int point;
            /**
             * createTime is text, so it must be parsed as a long, e.g. "1500000000000", before use
             * as a time.
             */
            private String createTime;

            public String getChannelText() {
                return channelText;
            }

            public int getPoint() {
                return point;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
