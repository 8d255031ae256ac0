package com.solratec.smart.bean;

/**
 * One splash ad: the image URL.
 */
public class AdBean {
    private String image;

    public String getImage() {
        return image;
    }
}
