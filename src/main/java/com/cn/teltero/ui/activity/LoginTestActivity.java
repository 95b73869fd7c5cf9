/*
 * Collects an inspector's name, company and certificate photo and stores them as the local user,
 * with no server login. initView asks for storage, phone-state and camera permissions and fills
 * the fields from a saved "user" JSON entry when one exists. Tapping the certificate image opens
 * the Matisse picker; onActivityResult compresses the chosen image with Luban and keeps the
 * compressed file's path in certImgPath. doLogin validates the three values, saves them as a
 * CtpEngineer both in AppInfo and in preferences, opens MainActivity and finishes with RESULT_OK.
 */
package com.cn.teltero.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.teltero.R;
import com.cn.teltero.base.BaseActivity;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.LoginContract;
import com.cn.teltero.model.bean.User;
import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.presenter.LoginPresenter;
import com.cn.teltero.utils.GlideUtil;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.StatusBarUtil;
import com.cn.teltero.utils.rx.ApiException;
import com.cn.teltero.utils.xframe.widget.XToast;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectedResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 登录界面
 */
public class LoginTestActivity extends BaseActivity<LoginPresenter>
        implements LoginContract.View, TextWatcher, Runnable {
    /**
     * Checked separately from the full permission list so that picking an image needs only the
     * camera grant.
     */
    private static String[] cameraPermissions = {Manifest.permission.CAMERA};
    private TextView mTvLogin;
    private ImageView mIvDelete;
    private ImageView mIvCert;
    private EditText mEtName;
    private ScheduledExecutorService scheduledExecutorService;
    private int timeCount = 0;
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
    };
    private EditText mEtCompany;
    /**
     * Absolute path of the certificate image. It is restored from the saved user, replaced by each
     * successful compression, and required to be non-empty by doLogin.
     */
    private String certImgPath;


    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pwd_test;
    }

    @Override
    protected void onResume() {
        // When AppInfo already marks the app as logged in, the screen closes at once with
        // RESULT_OK, before super.onResume runs.
        if (AppInfo.isLogin) {
            finishLogin();
        }
        super.onResume();
    }

    @Override
    protected void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        if (!EasyPermissions.hasPermissions(this, permissions)) {
            // The request is made without waiting, and the fields below are set up whatever the
            // user answers; 10100 is the request code used for both permission prompts.
            EasyPermissions.requestPermissions(this, "app运行需要权限", 10100, permissions);
        }

        mTvLogin = findViewById(R.id.tv_login);
        mEtName = findViewById(R.id.et_num);
        mEtCompany = findViewById(R.id.et_code);
        mIvDelete = findViewById(R.id.iv_delete);
        mIvCert = findViewById(R.id.iv_cert);
        ((TextView) findViewById(R.id.tv_version)).setText("V1.1.8.6");
        mIvDelete.setOnClickListener((View view) -> {
            mEtName.setText("");
            mIvDelete.setVisibility(View.INVISIBLE);
        });

        mIvCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSelectImg(1);
            }
        });


        mEtName.addTextChangedListener(this);
        mTvLogin.setOnClickListener(view -> doLogin());

        String userStr = SharedPreferencesUtils.getInstance().getString("user");
        if (!TextUtils.isEmpty(userStr)) {
            // The saved JSON, written by doLogin as a CtpEngineer, is read back here as a User.
            // Its nickname, company name and certificate path fill the form so the user can
            // continue without re-entering them.
            User user = new Gson().fromJson(userStr, User.class);
            mEtName.setText(user.getNickName());
            mEtCompany.setText(user.getCompanyName());
            this.certImgPath = user.getPathZs();
            GlideUtil.loadImg(this, certImgPath, mIvCert);

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scheduledExecutorService == null)
            return;
        scheduledExecutorService.shutdownNow();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Checks run in order: name, company, then certificate path, stopping at the first empty value
     * with its own toast.
     */
    private void doLogin() {
        String engineerName = mEtName.getText().toString();
        if (TextUtils.isEmpty(engineerName)) {
            XToast.normal("请输入检测师姓名");
            return;
        }
        String companyName = mEtCompany.getText().toString();
        if (TextUtils.isEmpty(companyName)) {
            XToast.normal("请输入所属公司");
            return;
        }
        if (TextUtils.isEmpty(certImgPath)) {
            XToast.normal("请上传检测师证书");
            return;
        }
        CtpEngineer ctpEngineer = new CtpEngineer();
        ctpEngineer.setEngineerName(engineerName);
        ctpEngineer.setCompanyName(companyName);
        ctpEngineer.setAssessmentCertificate(certImgPath);
        AppInfo.user = ctpEngineer;
        // Persisting under "user" is what lets initView refill the form on the next launch.
        SharedPreferencesUtils.ContentValue contentValue =
                new SharedPreferencesUtils.ContentValue("user", new Gson().toJson(ctpEngineer));
        SharedPreferencesUtils.getInstance().putValues(contentValue);
        startActivity(new Intent(this, MainActivity.class));
        // MainActivity is started first; finishLogin then sets RESULT_OK and closes this screen,
        // so the caller also gets a success result.
        finishLogin();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null || s.length() == 0) {
            mIvDelete.setVisibility(View.INVISIBLE);
        } else {
            mIvDelete.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void run() {

    }

    @Override
    public void finishLogin() {
        dismissDialog();
        XToast.normal("登录成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void autoLogin() {

    }

    @Override
    public void finishSendSms() {
        dismissDialog();
        XToast.normal("验证码已发送");
        // The scheduled task is this class's run(), whose body is empty, so each tick does
        // nothing.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleWithFixedDelay(this, 0, 1, TimeUnit.SECONDS);

    }

    @Override
    public void error(ApiException e) {
        dismissDialog();
        XToast.normal(e.message);
    }

    @Override
    public void logOutSuccess() {

    }

    private void clickSelectImg(int maxSelectable) {
        // When the camera permission is missing, the tap only requests it and does not open the
        // picker; the user must tap again once it is granted.
        if (!EasyPermissions.hasPermissions(this, cameraPermissions)) {
            EasyPermissions.requestPermissions(this, "app运行需要权限", 10100,
                    cameraPermissions);
        } else {
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)//使用计数直观的告诉用户已经选择了多少条目，true表示显示数字，false勾选
                    .capture(true)
                    .compress(false)
                    .isCrop(false)
                    .captureStrategy(
                            new CaptureStrategy(true, "com.cn.teltero.fileprovider", "PhotoPicker"))
                    .maxSelectable(maxSelectable)//允许的最大可选项数
                    .gridExpectedSize(this.getResources().getDimensionPixelSize(R.dimen.dp_92))//根据屏幕密度选择适当的大小
                    .restrictOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//限制定向,SCREEN_ORIENTATION_PORTRAIT只支持竖屏
                    .thumbnailScale(0.85f)//调整缩略图的比例。有效数字在0.0和1.0之间
                    .imageEngine(new GlideEngine())//使用图像引擎加载图像,glide
                    .showSingleMediaType(true)  //只展示一种媒体类型
                    .originalEnable(true) //是否开启原图按钮 true显示 false不显示
                    .maxOriginalSize(10)//自定义选择图像的最大尺寸，仅Matisse UI中使用
                    .autoHideToolbarOnSingleTap(true) //true 点击图像轻点时自动隐藏或显示工具栏“ false禁用此功能。
                    .forResult(10111);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a cancelled picker returns null data and is handled by the
        // early return.
        if (requestCode == 10111) {
            if (data == null) {
                return;
            }
            ArrayList<SelectedResult> results = Matisse.obtainPathResult(data);
            List<String> paths = new ArrayList<>();
            for (SelectedResult selectedResult : results) {
                paths.add(selectedResult.getPath());
            }
            // Compressed copies go into the car_com folder under the app's external files
            // directory, which is created first if it does not exist.
            String targetDir = getExternalFilesDir(null).getAbsolutePath() + "/car_com";
            File targetFile = new File(targetDir);
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
            // ignoreBy gives Luban its size threshold in KB, here 1024; images under it are left
            // uncompressed. onSuccess fires for each output file, but the picker allows only one
            // selection, so certImgPath ends up with that single file.
            Luban.with(this).ignoreBy(1024)
                    .load(paths)
                    .setTargetDir(targetDir)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            LogUtils.saveNormalLog("开始压缩");
                            LoginTestActivity.this.showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtils.saveNormalLog("压缩成功--" + file.getAbsolutePath());
                            LoginTestActivity.this.certImgPath = file.getAbsolutePath();
                            GlideUtil.loadImg(LoginTestActivity.this, file.getAbsolutePath(), mIvCert);
                            LoginTestActivity.this.dismissDialog();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On failure the dialog is closed and the error is logged, and
                            // certImgPath keeps its earlier value.
                            LoginTestActivity.this.dismissDialog();
                            LogUtils.saveNormalLog(throwable.getMessage());
                        }
                    }).launch();

        }
    }
}
