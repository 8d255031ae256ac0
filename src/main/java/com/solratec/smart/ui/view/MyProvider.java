/*
 * An empty FileProvider subclass; all of its behaviour comes from FileProvider.
 */
package com.solratec.smart.ui.view;

import androidx.core.content.FileProvider;

public class MyProvider extends FileProvider {
}
