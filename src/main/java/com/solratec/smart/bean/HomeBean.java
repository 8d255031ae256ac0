/*
 * A home entry for a selection list: its name and the selected flag, both read-only here.
 */
package com.solratec.smart.bean;

/**
 * 家庭（选择列表用），select 为勾选状态
 */
public class HomeBean {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
