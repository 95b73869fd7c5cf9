package com.cn.teltero.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide. A path may be a URL or a local file path.
 */
public class GlideUtil {

    public static void loadImg(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * Scales the image to fill the view and cuts off what overflows.
     */
    public static void loadImgCenterCrop(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
