/*
 * Holds the mall home as a result plus a data part with a balance and two product lists. Both
 * lists start as empty ArrayLists, so a reply lacking them still gives empty lists rather than
 * null, unless they are set to null from outside.
 */
package com.calleren.ujiabb.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the points mall home request: the user's points balance, the hot recommendations (the
 * screen shows the first three) and the grid of exchangeable products.
 */
public class IntegralMallHomeEntity {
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
         * points is text rather than a number, so arithmetic on the balance needs parsing first,
         * e.g. "120" becomes 120.
         */
        private String points;
        private List<ProducHotListBean> producHotList = new ArrayList<>();
        private List<ProducListBean> producList = new ArrayList<>();

        public String getPoints() {
            return points;
        }

        public List<ProducHotListBean> getProducHotList() {
            return producHotList;
        }

        public List<ProducListBean> getProducList() {
            return producList;
        }

        /**
         * One hot recommendation: its picture and the product id its details open with.
         */
        public static class ProducHotListBean {
            private String imagePath;
            /**
             * A distinct class from the home page's hot product, though both carry the same two
             * fields.
             */
            private String infoId;

            public String getImagePath() {
                return imagePath;
            }

            public String getInfoId() {
                return infoId;
            }
        }

        /**
         * One exchangeable product; points and orderQty (how many were exchanged) are text.
         */
        public static class ProducListBean {
            private String infoId;
            private String infoTitle;
            private String points;
            /**
             * orderQty is text, so counts compare as strings unless parsed: "9" sorts after "10".
             */
            private String orderQty;
            private String imagePath;

            public String getInfoId() {
                return infoId;
            }

            public String getInfoTitle() {
                return infoTitle;
            }

            public String getPoints() {
                return points;
            }

            public String getOrderQty() {
                return orderQty;
            }

            public String getImagePath() {
                return imagePath;
            }
        }
    }
}
