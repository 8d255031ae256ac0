/*
 * Lets a fragment handle a key press; true means it consumed it.
 */
package com.solratec.smart.ui.view.webview;

import android.view.KeyEvent;

public interface FragmentKeyDown {

     boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
