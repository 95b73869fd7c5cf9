/*
 * Extends FileProvider unchanged, giving the app its own provider class.
 */
package com.cn.teltero.widget;

import androidx.core.content.FileProvider;

public class PhotoProvider extends FileProvider {
}
