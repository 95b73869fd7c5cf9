/*
 * Downloads an APK through the system DownloadManager and, when a completion broadcast arrives,
 * opens the package installer on the saved file. downloadBySelf stores the target path and the
 * current receiver in static fields; the receiver reads that path, unregisters itself and calls
 * installNormal. Because the fields are shared, starting a new download replaces the path and
 * receiver of any earlier one.
 */
package com.cn.teltero.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadUtils {
    /**
     * Path of the most recent download, read by DownloadReceiver when a completion broadcast
     * arrives.
     */
    private static String downloadUpdateApkFilePath;
    /**
     * The receiver currently registered on the application context, or null once it has handled a
     * broadcast.
     */
    private static DownloadReceiver downloadReceiver;

    /**
     * Returns quietly for an empty url, when external storage is not mounted, and when any step
     * throws; the id returned by enqueue is not kept.
     */
    public static void downloadBySelf(Context context, String url, String fileName,String description) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 设置在下载管理界面中可见
            request.setVisibleInDownloadsUi(true);
            // 设置通知栏的标题
            request.setTitle("应用更新");
            request.setDescription(description);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Appending the current time in milliseconds makes each file name distinct, so a
                // new download does not land on an earlier file.
                downloadUpdateApkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                        fileName + System.currentTimeMillis() + ".apk";
                request.setDestinationUri(Uri.fromFile(new File(downloadUpdateApkFilePath)));
                downloadManager.enqueue(request);
                // Registering on the application context lets the receiver outlive the calling
                // activity; an earlier receiver is unregistered first so only one is registered at
                // a time.
                Context appContext = context.getApplicationContext();
                if (downloadReceiver != null) {
                    appContext.unregisterReceiver(downloadReceiver);
                }
                downloadReceiver = new DownloadReceiver();
                appContext.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            } else {
                Log.i("hh", "没有SD卡");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            // Only the receiver still held in the static field unregisters itself, so a receiver
            // is never unregistered twice; the install then uses whatever path was stored last.
            if (downloadReceiver == this) {
                mContext.getApplicationContext().unregisterReceiver(this);
                downloadReceiver = null;
            }
            if (!TextUtils.isEmpty(downloadUpdateApkFilePath)) {
                installNormal(mContext, downloadUpdateApkFilePath);
            }
        }
    }

    /**
     * 正常安装
     */
    private static void installNormal(Context mContext, String downloadApkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(downloadApkPath);
            // The receiver's context is not an activity, so starting an activity from it needs a
            // new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.cn.teltero.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(new File(downloadApkPath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

}
