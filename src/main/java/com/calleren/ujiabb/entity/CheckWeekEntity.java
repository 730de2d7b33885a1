/*
 * Holder for one pregnancy week's reference measurements. Every value is text, so the "" marker
 * can be told apart from a number without a separate flag.
 */
package com.calleren.ujiabb.entity;

/**
 * Reply of the pregnancy-week request: the ultrasound reference values of that week. Each pair
 * x1/x2 is the left and right value of one measurement, crl and afi are single values, and "" marks
 * a measurement that does not apply to the week.
 */
public class CheckWeekEntity {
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
         * The pairs bpd, hc, ac, hl, fl and h are read through matching getters with suffix 1 and
         * 2; a new measurement needs both fields and both getters.
         */
        private String bpd1;
        private String bpd2;
        private String hc1;
        private String hc2;
        private String ac1;
        private String ac2;
        private String hl1;
        private String hl2;
        private String fl1;
        private String fl2;
        private String h1;
        private String h2;
        /**
         * Single values with no pair. Check for "" before parsing, since Double.parseDouble throws
         * NumberFormatException on empty text.
         */
        private String crl;
        private String afi;

        public String getBpd1() {
            return bpd1;
        }

        public String getBpd2() {
            return bpd2;
        }

        public String getHc1() {
            return hc1;
        }

        public String getHc2() {
            return hc2;
        }

        public String getAc1() {
            return ac1;
        }

        public String getAc2() {
            return ac2;
        }

        public String getHl1() {
            return hl1;
        }

        public String getHl2() {
            return hl2;
        }

        public String getFl1() {
            return fl1;
        }

        public String getFl2() {
            return fl2;
        }

        public String getH1() {
            return h1;
        }

        public String getH2() {
            return h2;
        }

        public String getCrl() {
            return crl;
        }

        public String getAfi() {
            return afi;
        }
    }
}
