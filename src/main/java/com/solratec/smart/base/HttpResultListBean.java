package com.solratec.smart.base;

import java.util.List;

/**
 * The backend's envelope {status, msg, data} with a list as data. status 200 is success.
 */
public class HttpResultListBean<T> {
    private int status;
    private String msg;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public List<T> getData() {
        return data;
    }
}
