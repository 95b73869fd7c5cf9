// Stand-in for Matisse (com.zhihu.matisse:matisse, the fork the app uses), which no registry
// serves: one picked image, as a local file path.
package com.zhihu.matisse.internal.entity;

public class SelectedResult {
    private final String path;

    public SelectedResult(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
