package com.solratec.smart.bean;

/**
 * The backend's login answer, read flat: token and is_new_shebei sit next to status and msg.
 */
public class LoginActivityBean {
    private int status;
    private String msg;
    private String token;
    private int is_new_shebei;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public int getIs_new_shebei() {
        return is_new_shebei;
    }
}
