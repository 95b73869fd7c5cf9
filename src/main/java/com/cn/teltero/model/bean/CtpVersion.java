package com.cn.teltero.model.bean;

import java.io.Serializable;

/**
 * The newest published app version (app/getAppVersion).
 */
public class CtpVersion implements Serializable {
    /**
     * Dotted version name, compared with the installed AppInfo.versionName, e.g. "1.1.8.6".
     */
    private String versionName;
    /**
     * Download address of the apk.
     */
    private String versionUrl;
    /**
     * What the version brings, shown in the update dialog.
     */
    private String versionContent;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }
}
