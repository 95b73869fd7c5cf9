/*
 * Shows a PDF whose path comes from the "sign_data" extra. A path containing the image host is
 * treated as remote: it is cached under its file name and downloaded only if the cache file is
 * missing, and a reload button downloads it again. Other paths are opened directly as local files.
 * Without storage read permission, a permission dialog is shown and loading waits for
 * onRequestPermissionsResult. onStop stops the download. onDestroy deletes a cache file that never
 * finished loading and deletes a local file that did not come from the network.
 */
package com.cn.teltero.ui.activity.check;

import com.cn.teltero.common.EnvironmentConstant;
import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.model.http.file.HttpDownListener;
import com.cn.teltero.model.http.file.OkHttpDownUtil;
import com.cn.teltero.utils.TelteRoUtils;
import com.cn.teltero.utils.FileUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.PerMissionUtils;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ScanPdfActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_pdf;
    }

    private PDFView pdfView;
    private String pdfPath;
    /**
     * Set only for remote paths; a non-empty value is what enables the reload button.
     */
    private String pdfHttpPath;
    /**
     * Set only once a file is handed to the viewer. onDestroy uses it to tell whether loading
     * succeeded.
     */
    private String pdfLocalPath;
    private String cacheLocalPath;
    /**
     * False for local paths, so onDestroy deletes that local file on exit.
     */
    private boolean isLoadFromHttp;
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created on the first download and reused for reloads, stop and destroy.
     */
    private OkHttpDownUtil okHttpDownUtil;

    @Override
    protected void initView() {
        pdfPath = getIntent().getStringExtra("sign_data");
        initTitle();
        pdfView = findViewById(R.id.pdfview);
        // Fits the page width to the screen.
        pdfView.fitToWidth(0);
        // Only read permission is checked here. When it is missing, initView returns and loadData
        // runs from onRequestPermissionsResult instead.
        int hasPermission = ContextCompat.checkSelfPermission(ScanPdfActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            //没有权限存储权限就申请 磁盘读存储权限，查看pdf文件
            PerMissionUtils.showTipsPermissionDialog("查看pdf文件，需要申请存储权限", ScanPdfActivity.this, permissions);
            return;
        }
        loadData(pdfPath);
    }

    private void loadData(String pdfPath) {
        showLoadingDialog(false);
        if (pdfPath.contains(EnvironmentConstant.IMAGE_HOST)) {
            // The cache file is named after the last path segment of the URL, so two URLs ending
            // in the same name share one cache file.
            String cachePdfPath = TelteRoUtils.getCachePdfPath(getApplicationContext(), pdfPath.substring(pdfPath.lastIndexOf("/") + 1));
            cacheLocalPath = cachePdfPath;
            File file = new File(cachePdfPath);
            LogUtils.saveNormalLog("pdf文件=" + cachePdfPath + ",是否存在本地" + file.exists());
            isLoadFromHttp = true;
            pdfHttpPath = pdfPath;
            if (file.exists()) {
                pdfLocalPath = cachePdfPath;
                // A cached file is shown without any network request.
                pdfView.fromFile(file).load();
                dismissDialog();
            } else {
                LogUtils.saveNormalLog("加载网络文件");
                doRequestPdf(pdfPath, cachePdfPath);
            }
        } else {
            pdfLocalPath = pdfPath;
            pdfView.fromFile(new File(pdfPath)).load();
            dismissDialog();
        }
        // The reload button appears only for remote PDFs and downloads the file again over the
        // cache path.
        if (!TextUtils.isEmpty(pdfHttpPath)) {
            mTvRight.setText("重新加载");
            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog(false);
                    doRequestPdf(pdfHttpPath, cacheLocalPath);
                }
            });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 存储权限请求码
        if (requestCode == 10100) {
            loadData(pdfPath);
        }
    }

    /**
     * A failed download deletes the partial file, so the next open does not mistake it for a
     * complete cache.
     */
    private void doRequestPdf(String httpPath, String localPdfPath) {
        if (okHttpDownUtil == null) {
            okHttpDownUtil = new OkHttpDownUtil();
        }
        okHttpDownUtil.getDownRequest(httpPath, new File(localPdfPath), new HttpDownListener() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissDialog();
                XToast.normal("pdf下载失败！请重新查看");
                FileUtil.deleteFile(localPdfPath);
            }

            @Override
            public void onResponse(Call call, Response response, long progress, long total) {
                // Progress callbacks arrive during the download; the file is loaded only when
                // progress equals total.
                if (progress == total) {
                    //下载完成，展示pdf
                    pdfLocalPath = localPdfPath;
                    pdfView.fromFile(new File(localPdfPath)).load();
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Assigned in initTitle, which initView runs before loadData reads it.
     */
    private TextView mTvRight;

    private void initTitle() {
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_top_title);
        mTvRight = findViewById(R.id.tv_right);
        tvTitle.setText("检测报告");
        ivBack.setImageResource(R.mipmap.head_back_black);
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a running download when the screen is no longer visible.
        if (okHttpDownUtil != null) {
            okHttpDownUtil.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (okHttpDownUtil != null) {
            okHttpDownUtil.destroy();
        }
        //如果没有加载成功本地文件，再次退出时需要一处本地缓存文件
        if (TextUtils.isEmpty(pdfLocalPath) && !TextUtils.isEmpty(cacheLocalPath)) {
            FileUtil.deleteFile(cacheLocalPath);
        }
        //如果不是从http加载过来的并且本地文件不为空，则需要删除一次
        if (!isLoadFromHttp && !TextUtils.isEmpty(pdfLocalPath)) {
            LogUtils.saveNormalLog("删除本地缓存文件" + isLoadFromHttp + "," + pdfLocalPath);
            FileUtil.deleteFile(pdfLocalPath);
        }
    }
}
