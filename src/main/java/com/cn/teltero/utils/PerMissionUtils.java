package com.cn.teltero.utils;

import android.app.Activity;

import com.cn.teltero.widget.dialog.TipsDialog;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Explains why permissions are needed before asking for them.
 */
public class PerMissionUtils {
    /**
     * Request code of the permission request; screens check for it in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 10100;
    /**
     * Key under which a request made from the explanation dialog is recorded.
     */
    private static final String KEY_REQUEST = "permission_login";

    /**
     * Whether a request was recorded under key.
     */
    public static boolean hasRequest(String key) {
        return SharedPreferencesUtils.getInstance().getBoolean(key, false);
    }

    /**
     * Shows tip; confirming records the request and asks for permissions with request code 10100.
     * Cancelling asks for nothing.
     */
    public static void showTipsPermissionDialog(String tip, Activity activity, String[] permissions) {
        TipsDialog dialog = new TipsDialog(activity, "权限申请", tip);
        dialog.setOnClickListener(new TipsDialog.OnClickListener() {
            @Override
            public void onSure() {
                SharedPreferencesUtils.getInstance().putValues(
                        new SharedPreferencesUtils.ContentValue(KEY_REQUEST, true));
                EasyPermissions.requestPermissions(activity, tip, REQUEST_CODE, permissions);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }
}
