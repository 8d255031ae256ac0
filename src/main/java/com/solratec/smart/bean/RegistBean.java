package com.solratec.smart.bean;

/**
 * data of the backend's register answer.
 */
public class RegistBean {
    private String uid;
}
