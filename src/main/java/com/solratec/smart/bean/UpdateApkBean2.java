/*
 * Holds the same iOS and Android release fields and update_status as UpdateAPKBean.DataBean, but
 * on its own, without the status and message envelope. Every field is a String that stays null
 * until set.
 */
package com.solratec.smart.bean;

public class UpdateApkBean2 {

    private String ios_v_code;
    private String ios_v_name;
    private String ios_app_size;
    private String ios_app_url;
    private String ios_mod_cont;
    /**
     * The version code is kept as text, so parse it before comparing: as strings, "10" sorts
     * before "9".
     */
    private String an_v_code;
    private String an_v_name;
    private String an_app_size;
    private String an_app_url;
    private String an_mod_cont;
    /**
     * Shared by both platforms; no value is checked or mapped here.
     */
    private String update_status;

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }

    public String getIos_v_code() {
        return ios_v_code;
    }

    public void setIos_v_code(String ios_v_code) {
        this.ios_v_code = ios_v_code;
    }

    public String getIos_v_name() {
        return ios_v_name;
    }

    public void setIos_v_name(String ios_v_name) {
        this.ios_v_name = ios_v_name;
    }

    public String getIos_app_size() {
        return ios_app_size;
    }

    public void setIos_app_size(String ios_app_size) {
        this.ios_app_size = ios_app_size;
    }

    public String getIos_app_url() {
        return ios_app_url;
    }

    public void setIos_app_url(String ios_app_url) {
        this.ios_app_url = ios_app_url;
    }

    public String getIos_mod_cont() {
        return ios_mod_cont;
    }

    public void setIos_mod_cont(String ios_mod_cont) {
        this.ios_mod_cont = ios_mod_cont;
    }

    public String getAn_v_code() {
        return an_v_code;
    }

    public void setAn_v_code(String an_v_code) {
        this.an_v_code = an_v_code;
    }

    public String getAn_v_name() {
        return an_v_name;
    }

    public void setAn_v_name(String an_v_name) {
        this.an_v_name = an_v_name;
    }

    public String getAn_app_size() {
        return an_app_size;
    }

    public void setAn_app_size(String an_app_size) {
        this.an_app_size = an_app_size;
    }

    public String getAn_app_url() {
        return an_app_url;
    }

    public void setAn_app_url(String an_app_url) {
        this.an_app_url = an_app_url;
    }

    public String getAn_mod_cont() {
        return an_mod_cont;
    }

    public void setAn_mod_cont(String an_mod_cont) {
        this.an_mod_cont = an_mod_cont;
    }
}
