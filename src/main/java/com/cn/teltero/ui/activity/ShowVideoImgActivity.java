/*
 * Full-screen pager over a list of video and image items passed as "sign_data", opening at
 * "sign_index". The title shows the 1-based position and the total, and the page listener keeps it
 * current. The lifecycle methods pass resume, pause, back and destroy on to the Jzvd player and
 * start or stop ScreenRotateUtils, so that playback and rotation follow the activity.
 */
package com.cn.teltero.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.ui.adapter.VideoImgPagerAdapter;
import com.cn.teltero.utils.DisplayUtil;
import com.cn.teltero.utils.ScreenRotateUtils;
import com.cn.teltero.utils.StatusBarUtil;

import java.util.ArrayList;

public class ShowVideoImgActivity extends BaseActivity {
    View viewTitle;

    private TextView tvTitle;
    private ImageView ivBack;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_showimg;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // The root is not fitted to system windows, so initTitleView pads the title by the status
        // bar height itself.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        initTitleView();
        viewPager = findViewById(R.id.viewpager);

        ArrayList list = (ArrayList) getIntent().getSerializableExtra("sign_data");
        // Defaults to the first page when no index is given.
        int index = getIntent().getIntExtra("sign_index", 0);

        // isShowTitle is a field set to false when the object is built, so it already has its
        // value here even though it is declared further down.
        VideoImgPagerAdapter imgPagerAdapter = new VideoImgPagerAdapter(this, list, isShowTitle);
        viewPager.setAdapter(imgPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                tvTitle.setText(String.format(getString(R.string.details_index), (i + 1), list.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The title is also set directly because ViewPager does not call onPageSelected when the
        // item does not change, as with index 0. For index 2 of 5 the title gets 3 and 5.
        viewPager.setCurrentItem(index);
        tvTitle.setText(String.format(getString(R.string.details_index), (index + 1), list.size()));
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private boolean isShowTitle = false;

    private void initTitleView() {
        viewTitle = findViewById(R.id.layout_title);
        int barHeight = StatusBarUtil.getStatusBarHeight(this);
        tvTitle = viewTitle.findViewById(R.id.tv_top_title);
        ivBack = viewTitle.findViewById(R.id.iv_back);
        tvTitle.setTextColor(Color.WHITE);
        // The height is 48 dp plus the status bar height, with the bar height as top padding, so
        // the 48 dp title sits just below the status bar.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(this, 48) + barHeight);
        viewTitle.setLayoutParams(layoutParams);
        viewTitle.setPadding(0, barHeight, 0, 0);

        ivBack.setImageResource(R.mipmap.details_return);
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }


    @Override
    protected void onResume() {
        Jzvd.goOnPlayOnResume();
        super.onResume();
        ScreenRotateUtils.getInstance(ShowVideoImgActivity.this).start(ShowVideoImgActivity.this);

    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity closes only when Jzvd.backPress
        // returns false.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        Jzvd.goOnPlayOnPause();
        super.onPause();
        ScreenRotateUtils.getInstance(ShowVideoImgActivity.this).stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        // Clears the orientation listener on the ScreenRotateUtils instance got with the
        // application context.
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(null);
    }
}
