/*
 * Holder for a points product. The numbers arrive as text and must be parsed before any total or
 * stock check; for example, points "50" times a quantity of 3 gives 150.
 */
package com.calleren.ujiabb.entity;

import java.io.Serializable;

/**
 * Reply of the points product details request. points (per item) and inventoryQty (stock) are
 * whole numbers as text; imagePathMult lists the detail pictures joined by ",".
 */
public class DetailsEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The product; passed on to the order screen as an Intent extra.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String orderQty;
        /**
         * Points per item as text; parse it before multiplying by a quantity.
         */
        private String points;
        private String detail;
        /**
         * Stock as text; parse it before comparing it with a wanted quantity, so stock "2" allows
         * at most 2 items.
         */
        private String inventoryQty;
        private String imagePath;
        /**
         * Split on "," to get one path per picture, while imagePath holds a single picture.
         */
        private String imagePathMult;

        public String getTitle() {
            return title;
        }

        public String getOrderQty() {
            return orderQty;
        }

        public String getPoints() {
            return points;
        }

        public String getDetail() {
            return detail;
        }

        public String getInventoryQty() {
            return inventoryQty;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getImagePathMult() {
            return imagePathMult;
        }
    }
}
