package com.solratec.smart.base;

/**
 * The backend's envelope {status, msg, data} with one object as data. status 200 is success.
 */
public class HttpResultBean<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
