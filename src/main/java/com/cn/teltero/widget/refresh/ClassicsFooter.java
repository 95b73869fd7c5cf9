/*
 * Swaps the load-more footer's status texts for the app's string resources, so the footer reads
 * the same in any device language. The fields are set after the super constructor has run, so
 * these values replace the library's defaults.
 */
package com.cn.teltero.widget.refresh;

import android.content.Context;

import com.cn.teltero.R;

/**
 * The classic load-more footer with the app's texts, whatever the device language.
 */
public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
        mTextPulling = context.getString(R.string.refresh_footer_pulling);
        mTextRelease = context.getString(R.string.refresh_footer_release);
        mTextLoading = context.getString(R.string.refresh_footer_loading);
        mTextRefreshing = context.getString(R.string.refresh_footer_refreshing);
        mTextFinish = context.getString(R.string.refresh_footer_finish);
        mTextFailed = context.getString(R.string.refresh_footer_failed);
        mTextNothing = context.getString(R.string.refresh_footer_nothing);
        // Set by hand because the title was already filled in before the texts above were changed;
        // without this it would show the library's own pulling text until the first state change.
        mTitleText.setText(mTextPulling);
    }
}
