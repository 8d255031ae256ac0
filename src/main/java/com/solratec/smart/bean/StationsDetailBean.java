/*
 * Holder for address-search results. Its nested PointBean is a read-only entry with a name, a
 * memo, and history and recommend flags.
 */
package com.solratec.smart.bean;

/**
 * 地址搜索结果
 */
public class StationsDetailBean {

    public static class PointBean {
        private String name;
        private String memo;
        private boolean history;
        private boolean recommend;

        public String getName() {
            return name;
        }

        public String getMemo() {
            return memo;
        }

        public boolean isHistory() {
            return history;
        }

        public boolean isRecommend() {
            return recommend;
        }
    }
}
