/*
 * Holder for one page of redeemed orders. list starts empty, so a reply that leaves it unset gives
 * an empty page rather than null.
 */
package com.calleren.ujiabb.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the redeemed orders request, one page. createTime is epoch milliseconds as text;
 * trackingNo is empty until the order ships.
 */
public class ExchangeEntity {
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
            /**
             * Parse with Long.parseLong, since millisecond values exceed int range; for example,
             * "1000" is one second after the epoch.
             */
            private String createTime;
            private String imagePath;
            private String title;
            /**
             * qty is numeric while points is text, so they need different handling when shown
             * together.
             */
            private int qty;
            private String points;
            private String trackingNo;

            public String getCreateTime() {
                return createTime;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getTitle() {
                return title;
            }

            public int getQty() {
                return qty;
            }

            public String getPoints() {
                return points;
            }

            public String getTrackingNo() {
                return trackingNo;
            }
        }
    }
}
