/*
 * Swaps the pull-down header's status texts for the app's string resources, so the header reads
 * the same in any device language. Each field is overwritten after the super constructor has set
 * its defaults.
 */
package com.cn.teltero.widget.refresh;

import android.content.Context;

import com.cn.teltero.R;

/**
 * The classic pull-down header with the app's texts, whatever the device language.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
        mTextPulling = context.getString(R.string.refresh_header_pulling);
        mTextRefreshing = context.getString(R.string.refresh_header_refreshing);
        mTextLoading = context.getString(R.string.refresh_header_loading);
        mTextRelease = context.getString(R.string.refresh_header_release);
        mTextFinish = context.getString(R.string.refresh_header_finish);
        mTextFailed = context.getString(R.string.refresh_header_failed);
        // The title was already filled in before these fields changed, so it is set again to show
        // the app's pulling text from the start.
        mTitleText.setText(mTextPulling);
    }
}
