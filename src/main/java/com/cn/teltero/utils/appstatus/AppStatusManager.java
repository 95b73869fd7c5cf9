package com.cn.teltero.utils.appstatus;

/**
 * Tracks whether the app went through its launcher. -1 (the default) means the process was
 * started elsewhere (e.g. restored after being killed); LoginActivity sets 2 at start.
 */
public class AppStatusManager {
    private static AppStatusManager instance;
    private int appStatus = -1;

    public static synchronized AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    private AppStatusManager() {
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
