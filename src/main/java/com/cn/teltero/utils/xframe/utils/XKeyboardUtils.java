/*
 * Puts the given text on the system clipboard as a plain-text primary clip labelled "text", and
 * does nothing when the clipboard service is unavailable.
 */
package com.cn.teltero.utils.xframe.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class XKeyboardUtils {

    /**
     * Copies the text to the clipboard.
     */
    public static void clip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
