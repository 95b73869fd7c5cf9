package com.cn.teltero.utils;

import android.app.Activity;

import com.cn.teltero.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

/**
 * 图片选择
 */
public class MatisseUtil {

    /**
     * Picks up to maxSelectable images, from the gallery or the camera. The paths come back to the
     * activity's onActivityResult under requestCode; read them with Matisse.obtainPathResult.
     * A fragment passes its activity, so the result reaches the activity, not the fragment.
     */
    public static void clickSelectImg(Activity activity, int requestCode, int maxSelectable) {
        Matisse.from(activity)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .capture(true)
                // 拍照的图片路径，授权须与清单中的 FileProvider 一致
                .captureStrategy(new CaptureStrategy(false, "com.cn.teltero.fileprovider", "PhotoPicker"))
                .maxSelectable(maxSelectable)
                .imageEngine(new GlideEngine())
                .compress(false)
                .isCrop(false)
                .forResult(requestCode);
    }
}
