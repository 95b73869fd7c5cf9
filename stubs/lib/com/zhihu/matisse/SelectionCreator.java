// Stand-in for Matisse (com.zhihu.matisse:matisse), which no registry serves: the builder the app
// configures a selection with. The settings the system picker can honour travel to
// MatisseActivity as extras: the mime types, the maximum count, camera capture (with its
// CaptureStrategy), the theme and cropping to an aspect. The rest only tune Matisse's own gallery
// (grid size, counters, thumbnails, image engine, original-size button, toolbar, orientation) or
// its built-in compression, which every caller leaves off; the system picker has no counterpart
// for them, so they are accepted and change nothing.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private int mThemeId;
    private int mMaxSelectable = 1;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private boolean mCrop;
    private int mCropX;
    private int mCropY;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        mThemeId = themeId;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    /**
     * With capture on, the picker also offers the camera; the photo is written where the
     * CaptureStrategy says.
     */
    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /**
     * Picked images are cut to the aspect given by cropAspect, around their centre.
     */
    public SelectionCreator isCrop(boolean crop) {
        mCrop = crop;
        return this;
    }

    public SelectionCreator cropAspect(int x, int y) {
        mCropX = x;
        mCropY = y;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        return this;
    }

    public SelectionCreator compress(boolean compress) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /**
     * Opens the picker; the result reaches the activity given to Matisse.from under requestCode.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        String[] mimeTypes = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType mimeType : mMimeTypes) {
            mimeTypes[i++] = mimeType.toString();
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, mMaxSelectable);
        intent.putExtra(MatisseActivity.EXTRA_THEME, mThemeId);
        if (mCapture && mCaptureStrategy != null) {
            intent.putExtra(MatisseActivity.EXTRA_CAPTURE_AUTHORITY, mCaptureStrategy.authority);
            intent.putExtra(MatisseActivity.EXTRA_CAPTURE_DIRECTORY, mCaptureStrategy.directory);
            intent.putExtra(MatisseActivity.EXTRA_CAPTURE_PUBLIC, mCaptureStrategy.isPublic);
        }
        if (mCrop && mCropX > 0 && mCropY > 0) {
            intent.putExtra(MatisseActivity.EXTRA_CROP_X, mCropX);
            intent.putExtra(MatisseActivity.EXTRA_CROP_Y, mCropY);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
