package com.cn.teltero.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Image views built from pictures in assets, used to stack a section diagram and its overlays in
 * one FrameLayout.
 */
public class AssetsUtil {

    /**
     * The picture fills the parent frame, so a diagram and overlays of the same size line up.
     */
    public static ImageView getImageView(Context context, String assetPath) {
        return getImageView(context, assetPath, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The picture is stretched to the given size and position.
     */
    public static ImageView getImageView(Context context, String assetPath, ViewGroup.LayoutParams params) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(BitmapUtils.getImageFromAssetsFile(context, assetPath));
        return imageView;
    }
}
