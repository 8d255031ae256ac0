/*
 * Callbacks a presenter uses on its screen: loading, errors, login.
 */
package com.solratec.smart.base;

public interface  BaseView {
    void showWaiteDialog(String msg);
    void closeWaiteDialog();
    void showErrorDialog(String msg);
    void toLogin();

}
