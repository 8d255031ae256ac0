package com.solratec.smart.bean;

/**
 * A bare backend answer: status (200 = success) and msg.
 */
public class BaseBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
