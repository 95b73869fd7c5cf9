// Stand-in for Matisse (com.zhihu.matisse:matisse), which no registry serves: where a photo taken
// from the picker is written. authority is the app's FileProvider; directory a folder under the
// public Pictures directory (isPublic) or under the app's own external Pictures directory.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
