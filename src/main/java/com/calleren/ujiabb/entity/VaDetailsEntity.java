/*
 * Holds one vaccine's details as a result plus a data part of five texts, all null until filled,
 * since only getters exist.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the vaccine details request: the vaccine's name, the diseases it prevents, why to have
 * it, its side effects and its contraindications.
 */
public class VaDetailsEntity {
    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * The four detail texts are read one by one; a missing one stays null, so each must be
         * checked before display.
         */
        private String yufangJibing;
        private String jiezhongYuanyin;
        private String buliangFanying;
        private String jiezhongJinji;

        public String getTitle() {
            return title;
        }

        public String getYufangJibing() {
            return yufangJibing;
        }

        public String getJiezhongYuanyin() {
            return jiezhongYuanyin;
        }

        public String getBuliangFanying() {
            return buliangFanying;
        }

        public String getJiezhongJinji() {
            return jiezhongJinji;
        }
    }
}
