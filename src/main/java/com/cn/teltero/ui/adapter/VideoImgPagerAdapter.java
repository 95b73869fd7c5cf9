package com.cn.teltero.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.cn.teltero.base.BaseApplication;
import com.cn.teltero.model.bean.Avideo;
import com.cn.teltero.utils.GlideUtil;
import com.cn.teltero.utils.OpenFileUtil;
import com.cn.teltero.widget.photoview.PhotoView;

import java.util.List;

/**
 * Pages of ShowVideoImgActivity. An address with an image MIME type shows in a zoomable
 * PhotoView, anything else plays in a JiaoZi player through the video cache.
 */
public class VideoImgPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<Avideo> list;
    /**
     * Whether the player shows the file name in its own title bar.
     */
    private final boolean isShowTitle;

    public VideoImgPagerAdapter(Context context, List<Avideo> list, boolean isShowTitle) {
        this.context = context;
        this.list = list;
        this.isShowTitle = isShowTitle;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = list.get(position).getVideo();
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(Color.BLACK);
        String mimeType = OpenFileUtil.getMimeType(url);
        if (mimeType.startsWith("image/")) {
            PhotoView photoView = new PhotoView(context);
            page.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.enable();
            GlideUtil.loadImg(context, url, photoView);
        } else {
            JzvdStd jzvdStd = new JzvdStd(context);
            page.addView(jzvdStd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            String title = "";
            if (isShowTitle && url != null && Uri.parse(url).getLastPathSegment() != null) {
                title = Uri.parse(url).getLastPathSegment();
            }
            // The cache hands back a local copy once the video has been fetched before.
            jzvdStd.setUp(BaseApplication.getProxy(context).getProxyUrl(url), title);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        // A player leaving the pager must not keep playing off screen.
        if (page instanceof ViewGroup && ((ViewGroup) page).getChildAt(0) == Jzvd.CURRENT_JZVD) {
            Jzvd.releaseAllVideos();
        }
        container.removeView(page);
    }
}
