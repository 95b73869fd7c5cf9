/*
 * Shows the logged-in user's profile from AppInfo and lets the user replace the avatar. Tapping
 * the avatar opens Matisse with request code 10111 for one cropped image, and onActivityResult
 * then compresses the image with Luban into an app folder. Luban's onSuccess previews the file and
 * hands it to the presenter for upload. The presenter reports progress through
 * onCurrentDownloadBean, and at 100 percent that method asks the presenter to save the uploaded
 * path as the head image. One loading dialog covers this whole chain and is closed by onError,
 * error or uploadHeadSuccess.
 */
package com.cn.teltero.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.common.EnvironmentConstant;
import com.cn.teltero.contract.UserInfoContract;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.presenter.UserInfoPresenter;
import com.cn.teltero.utils.GlideUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectedResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View {

    private ImageView iv_head;
    private ImageView iv_card_back;
    private ImageView iv_card_front;
    private ImageView iv_cert;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_card_num;
    private TextView tv_year;
    private static String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    @Override
    protected void initPresenter() {
        mPresenter = new UserInfoPresenter();
    }

    @Override
    protected void initView() {
        initTitle();
        iv_head = (ImageView) findViewById(R.id.iv_head);
        iv_card_back = (ImageView) findViewById(R.id.iv_card_back);
        iv_card_front = (ImageView) findViewById(R.id.iv_card_front);
        iv_cert = (ImageView) findViewById(R.id.iv_cert);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_card_num = (TextView) findViewById(R.id.tv_card_num);
        tv_year = (TextView) findViewById(R.id.tv_year);
        // The avatar and card photos are passed to Glide exactly as AppInfo stores them.
        GlideUtil.loadImgCenterCrop(this, AppInfo.getUser().getAvatar(), iv_head);
        GlideUtil.loadImgCenterCrop(this, AppInfo.getUser().getCardPhotoFront(), iv_card_front);
        GlideUtil.loadImgCenterCrop(this, AppInfo.getUser().getCardPhotoBack(), iv_card_back);
        // Only the certificate value is a bare upload key (the report loads it from IMAGE_HOST too);
        // the other images are passed to Glide as stored.
        GlideUtil.loadImgCenterCrop(this, EnvironmentConstant.IMAGE_HOST+AppInfo.getUser().getAssessmentCertificate(), iv_cert);
        tv_name.setText(AppInfo.getUser().getEngineerName());
        tv_phone.setText(AppInfo.getUser().getPhone());
        tv_card_num.setText(AppInfo.getUser().getIdCard());
        tv_year.setText(String.valueOf(AppInfo.getUser().getWorkAge()));
        // Only the avatar is clickable; the argument 1 limits the picker to one image.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSelectImg(1);
            }
        });
    }

    private void initTitle() {
        View viewById = findViewById(R.id.rl_title);
        viewById.setBackgroundColor(Color.WHITE);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText("个人资料");
        iv_back.setImageResource(R.mipmap.head_back_black);
        iv_back.setOnClickListener(v -> UserInfoActivity.this.finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * num becomes maxSelectable, and the request code 10111 must match the check in
     * onActivityResult.
     */
    private void clickSelectImg(int num) {
        // The picker shows images only, allows camera capture through the app's file provider
        // authority, and crops to a 2:3 aspect; Matisse's own compression is off because Luban
        // compresses the result afterwards.
        Matisse.from(this)
                // 只显示图片
                .choose(MimeType.ofImage(), false)
                // 自定义选择选择的主题
                .theme(R.style.Matisse_Dracula)
                .autoHideToolbarOnSingleTap(true)
                // 不显示选择的图片数量
                .countable(false)
                // 是否开启相机
                .capture(true)
                // 拍照的图片路径
                .captureStrategy(new CaptureStrategy(false,
                        "com.cn.teltero.fileprovider", "PhotoPicker"))
                // 最大选择数量
                .maxSelectable(num)
                // 是否原图
                .originalEnable(false)
                // 最大原图size,仅当originalEnable为true的时候才有效
                .maxOriginalSize(10)
                // 图片加载引擎
                .imageEngine(new GlideEngine())
                .compress(false)
                .isCrop(true)
                .cropAspect(2,3)
                .forResult(10111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's picker request is handled, and null data returns before the loading
        // dialog is shown.
        if(requestCode==10111){
            if(data==null){
                return;
            }
            ArrayList<SelectedResult> select = Matisse.obtainPathResult(data);
            List<String>paths=new ArrayList<>();
            for (SelectedResult result : select) {
                    paths.add(result.getPath());

            }
            //初始化鲁班 开始压缩
            //设置压缩后文件存储位置
            String absolutePath = getExternalFilesDir(null).getAbsolutePath();
            // Compressed files go to "car_com" under the app's external files directory, which is
            // created if it is missing so Luban can write there.
            String dir = absolutePath+"/car_com";
            File file=new File(dir);
            if(!file.exists()){
                file.mkdirs();
            }
            // Shown before compression starts; it stays up until onError, error or
            // uploadHeadSuccess.
            showLoadingDialog();
            // ignoreBy(1024) sets the size threshold under which Luban does not compress a file.
            Luban.with(this)
                    .ignoreBy(1024)
                    .load(paths)//传入要压缩的图片列表，targetDir:压缩路径
                    .setTargetDir(dir)
                    .setCompressListener(new OnCompressListener() {//设置回调
                        @Override
                        public void onStart() {
                            LogUtils.saveNormalLog("开始压缩");
                        }

                        @Override
                        public void onSuccess(File compressFile) {
                            LogUtils.saveNormalLog("压缩成功--" + compressFile.getAbsolutePath());
                            String path = compressFile.getAbsolutePath();
                            GlideUtil.loadImg(UserInfoActivity.this, path, iv_head);
                            SelectPhotoBean bean=new SelectPhotoBean();
                            bean.setLocalPath(path);
                            // Upload progress for this bean comes back through
                            // onCurrentDownloadBean.
                            mPresenter.startUpload(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            //压缩失败
                            dismissDialog();
                            // Compression failure only closes the dialog and logs the message,
                            // with no toast.
                            LogUtils.saveNormalLog(e.getMessage());
                        }
                    }).launch();

        }

    }

    @Override
    public void onSatrtDownloadBean(SelectPhotoBean errorBean) {

    }

    @Override
    public void error(ApiException error) {
        dismissDialog();
        XToast.normal(error.message);
    }

    @Override
    public void onCurrentDownloadBean(SelectPhotoBean currentBean) {
        // Progress callbacks below 100 are ignored, and the save request is sent only once a
        // non-empty HTTP path is present.
        if (currentBean.getProgress()==100) {
            if(!TextUtils.isEmpty(currentBean.getHttpPath())){
                // IMAGE_HOST is removed so only the bare key is saved; IMAGE_HOST + "a.jpg"
                // becomes "a.jpg".
                mPresenter.uploadHeadImg(AppInfo.getUser().getEngineerId(), currentBean.getHttpPath().replace(EnvironmentConstant.IMAGE_HOST, ""));
            }

        }
    }

    @Override
    public void uploadHeadSuccess() {
        // Last step of the avatar chain; the preview was already set from the local file in
        // onSuccess.
        dismissDialog();
        XToast.normal("头像设置成功！");
    }
}
