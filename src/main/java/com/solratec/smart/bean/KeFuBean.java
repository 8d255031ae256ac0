/*
 * Read-only weixin and mobile values of one contact in the getKeFu list.
 */
package com.solratec.smart.bean;

/**
 * One customer-service contact.
 */
public class KeFuBean {
    private String weixin;
    private String mobile;

    public String getWeixin() {
        return weixin;
    }

    public String getMobile() {
        return mobile;
    }
}
