package com.cn.teltero.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cn.teltero.utils.xframe.XFrame;
import com.cn.teltero.utils.xframe.widget.XToast;

import java.io.File;
import java.util.Locale;

/**
 * Opens a file or a URL in another app with an ACTION_VIEW intent typed by the MIME type of its
 * suffix.
 */
public class OpenFileUtil {

    /**
     * Suffix to MIME type. Kept here rather than read from MimeTypeMap so the answer does not
     * depend on the device's table.
     */
    private static final String[][] MIME_TABLE = {
            {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".pdf", "application/pdf"},
            {".txt", "text/plain"},
            {".htm", "text/html"},
            {".html", "text/html"},
            {".zip", "application/zip"},
            {".rar", "application/x-rar-compressed"},
            {".apk", "application/vnd.android.package-archive"},
            {".jpg", "image/jpeg"},
            {".jpeg", "image/jpeg"},
            {".png", "image/png"},
            {".gif", "image/gif"},
            {".bmp", "image/bmp"},
            {".webp", "image/webp"},
            {".mp4", "video/mp4"},
            {".3gp", "video/3gpp"},
            {".avi", "video/x-msvideo"},
            {".mov", "video/quicktime"},
            {".wmv", "video/x-ms-wmv"},
            {".mkv", "video/x-matroska"},
            {".flv", "video/x-flv"},
            {".m3u8", "application/x-mpegURL"},
            {".mp3", "audio/mpeg"},
            {".wav", "audio/x-wav"},
            {".m4a", "audio/mp4"},
    };

    /**
     * The MIME type of the path's suffix (query and fragment ignored, case-insensitive), or the
     * wildcard type when the suffix is unknown or missing.
     */
    public static String getMimeType(String path) {
        if (path == null) {
            return "*/*";
        }
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return "*/*";
        }
        String suffix = name.substring(dot).toLowerCase(Locale.ROOT);
        for (String[] pair : MIME_TABLE) {
            if (pair[0].equals(suffix)) {
                return pair[1];
            }
        }
        return "*/*";
    }

    /**
     * A web address opens as it is; a local path is shared through the app's FileProvider. When no
     * app takes the typed intent, a web address falls back to any app that views it (the browser),
     * and otherwise the user is told.
     */
    public static void openFile(String path) {
        Context context = XFrame.getContext();
        Uri uri;
        boolean web = path.startsWith("http://") || path.startsWith("https://");
        if (web || path.startsWith("content://")) {
            uri = Uri.parse(path);
        } else {
            File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
            if (!file.exists()) {
                XToast.normal("文件不存在！");
                return;
            }
            uri = FileProvider.getUriForFile(context, "com.cn.teltero.fileprovider", file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, getMimeType(path));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (web) {
                Intent view = new Intent(Intent.ACTION_VIEW, uri);
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(view);
                    return;
                } catch (ActivityNotFoundException ignored) {
                }
            }
            XToast.normal("没有可以打开该文件的应用！");
        }
    }
}
