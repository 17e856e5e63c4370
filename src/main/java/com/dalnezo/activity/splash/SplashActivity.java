/*
 * Runs the launch sequence: a privacy agreement dialog whose answer is stored in SettingSp, then
 * platform ad SDK setup, login, and a 2.5 s delayed jump to AppActivity. AppActivity is loaded by
 * class name. It also holds a splash-ad path, started by message 1000. That path waits for
 * DalneZoApplication.miSplashEnd, sets up the splash ad, checks permissions on API 23+, and shows
 * the ad in splash_container. Ad dismissal, skip or error leads to the same jump. The canJump flag
 * links the ad callbacks with onPause and onResume, so a jump from dismissal or skip only happens
 * while the activity is in the foreground. Back and Home key presses are consumed.
 */
package com.dalnezo.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnezo.sdk.conf.Constants;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;
import com.dalnezo.sdk.api.YmAccountInfo;
import com.dalnezo.sdk.api.YmConstants;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmLoginListener;
import com.dalnezo.sdk.api.YmSdkApi;
import com.dalnezo.start.R;
import com.dalnezo.start.DalneZoApplication;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    // 开屏逻辑
    private static final String screenOrientation = "landscape";
    /**
     * Cleared in onPause and set in onResume. If dismiss or skip arrives while paused, it sets the
     * flag instead of jumping, and the next onResume jumps: pause sets false, dismiss sets true,
     * resume sees true and calls goNextActivity.
     */
    private boolean canJump = false;
    /**
     * Milliseconds passed to showSplashAd; message 1000 raises it to 3000 before the ad is
     * requested.
     */
    private int timeout = 1000;
    /**
     * Kept so both the yes button and onDestroy can dismiss the protocol dialog.
     */
    private AlertDialog mAlertDialog = null;
    private Activity mActivity = null;
    /**
     * Created during construction on the main thread, so its messages run on the UI thread.
     */
    private SplashHandler mHandler = new SplashHandler();

    /**
     * Message 1000 polls every 200 ms until DalneZoApplication.miSplashEnd is true, then sets up
     * and requests the splash ad. Message 2000 opens the next activity.
     */
    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    if (DalneZoApplication.miSplashEnd) {
                        // 在加载开屏之前进行开屏广告初始化
                        timeout = 3000;
                        YmSdkApi.initSplashAd(SplashActivity.this, "YOUR_SPLASH_AD_ID");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkAndRequestPermission();
                        } else {
                            requestAd();
                        }
                    } else {
                        // Re-posts itself every 200 ms with no limit until the flag becomes true
                        // or onDestroy clears the queue.
                        sendEmptyMessageDelayed(1000, 200);
                    }
                    break;
                case 2000:
                    goNextActivity();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // Hides the navigation bar and lays content out behind the system bars; IMMERSIVE keeps
        // the bars hidden until the user swipes.
        mActivity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);


        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // This layout stays up during the dialog and login; requestAd replaces it with the ad
        // layout.
        setContentView(R.layout.ym_welcome_layout);


        if ("landscape".equals(screenOrientation)) {
            //隐私协议弹窗
            showProtocol();
        } else {
            mHandler.sendEmptyMessage(1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onCreate the flag is still false, so this only arms it. A
        // later resume jumps only if an ad callback set the flag while paused.
        if (canJump) {
            goNextActivity();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving its window.
        if (null != mAlertDialog) {
            mAlertDialog.dismiss();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 请求开屏广告
     */
    private void requestAd() {
        // The ad layout must be set first so that findViewById can find splash_container.
        setContentView(R.layout.ym_activity_splash);

        YmSdkApi.showSplashAd(this, findViewById(R.id.splash_container), timeout, new YmSplashListener() {
            @Override
            public void onAdShow() {
                //聚合广告已经显示
            }

            @Override
            public void onAdClicked() {
                //聚合广告点击
            }

            @Override
            public void onAdDismissed() {
                //聚合广告关闭，开屏结束
                if (canJump) {
                    goNextActivity();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdSkip() {
                //聚合广告跳过
                if (canJump) {
                    goNextActivity();
                } else {
                    canJump = true;
                }
            }

            // Unlike dismiss and skip, an error jumps at once without checking canJump.
            @Override
            public void onError(String errorCode, String errorMsg) {
                //广告加载失败
                goNextActivity();
            }
        });
    }

    /**
     * 检查权限，没有权限会弹出对话框，申请权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Activity.checkSelfPermission exists only from API 23, which is why the method carries
        // @RequiresApi.
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            requestAd();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中在检查是否所有权限都已获取
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 must equal the code tested in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * An empty array returns true because the loop never runs.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches schedule message 2000 after 2.5 s; a denial or another request code only
        // adds the toast.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            // 权限申请成功，这里执行相应的操作
            mHandler.sendEmptyMessageDelayed(2000, 2500);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // 权限被拒绝，这里执行相应的操作
            mHandler.sendEmptyMessageDelayed(2000, 2500);
        }
    }

    /**
     * 显示隐私协议弹窗
     */
    private void showProtocol() {
        // Defaults to false, so a first launch with nothing stored shows the dialog.
        boolean isAgreeProtocol = SettingSp.getInstance().getBooleanValue(YmConstants.ConfigureKey.IS_AGREE_PROTOCOL, false);
        if (!isAgreeProtocol) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,
                    R.style.DuiaAlertDialogBackground);
            View layout = mActivity.getLayoutInflater().inflate(R.layout.ym_protocol_dialog_layout,
                    null);
            TextView userAgreementView = layout.findViewById(R.id.text5);
            userAgreementView.setClickable(true);
            userAgreementView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, PrivacyPolicyActivity.class);
                    // The clickAct extra separates the two links: UA for text5 here, PP for text7
                    // below.
                    intent.putExtra("loadMode", "NETWORK");
                    intent.putExtra("clickAct", "UA");
                    mActivity.startActivity(intent);
                }
            });
            TextView privacyPolicyView = layout.findViewById(R.id.text7);
            privacyPolicyView.setClickable(true);
            privacyPolicyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("loadMode", "NETWORK");
                    intent.putExtra("clickAct", "PP");
                    intent.setClass(mActivity, PrivacyPolicyActivity.class);
                    mActivity.startActivity(intent);
                }
            });
            TextView noBtn = layout.findViewById(R.id.dialog_no);
            noBtn.setClickable(true);
            noBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores false and closes the activity, so the dialog shows again on the next
                    // launch.
                    SettingSp.getInstance().setBooleanValue(YmConstants.ConfigureKey.IS_AGREE_PROTOCOL, false);
                    mActivity.finish();
                }
            });
            layout.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores true, so later launches take the else branch and go straight to SDK
                    // setup and login.
                    SettingSp.getInstance().setBooleanValue(YmConstants.ConfigureKey.IS_AGREE_PROTOCOL, true);
                    if (null != mAlertDialog) {
                        mAlertDialog.dismiss();
                    }
                    initMiAdSdk();
                    miLogin();
                }
            });
            // Not cancelable and, below, not closed by outside touches, so only the yes or no
            // button ends the dialog.
            builder.setView(layout).setCancelable(false);
            mAlertDialog = builder.show();
            mAlertDialog.setCanceledOnTouchOutside(false);
        } else {
            initMiAdSdk();
            miLogin();
        }
    }

    /**
     * Success and any unlisted error code both jump after 2.5 s. -12 finishes and ends the process
     * with System.exit(0). -102 calls login again at once, with no retry count.
     */
    private void miLogin() {
        YmSdkApi.login(SplashActivity.this, new YmLoginListener() {
            @Override
            public void onSuccess(YmAccountInfo info) {
                LogUtil.i(TAG, "login onSuccess");

                //登录成功进入应用
                mHandler.sendEmptyMessageDelayed(2000, 2500);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                LogUtil.i(TAG, "login onFailed errorCode=" + errorCode + ", message=" + message);
                if (errorCode == -12) {
                    mActivity.finish();
                    mActivity = null;
                    System.exit(0);
                } else if (errorCode == -102) {
                    //重新登录
                    miLogin();
                } else {
                    //登录失败进入应用
                    mHandler.sendEmptyMessageDelayed(2000, 2500);
                }
            }
        });
    }

    /**
     * 初始化功能。
     */
    private void initMiAdSdk() {
        // 填入参数
        YmInitParam initParam = new YmInitParam.Builder()
                .setEnableLog(false)                      //是否开启log
                .setEnableAdManager(true)                  //是否开启动态广告配置
                .setAppId("YOUR_APP_ID")                            //游戏相应平台的appId
                .setAppKey("YOUR_APP_KEY")	                              //游戏相应平台的appKey
                .setGameCp(Constants.MiUnionParam.GAME_CP)                      //填入gameCp
                .build();

        // SDK广告初始化
        YmSdkApi.initPlatformAdSdk(getApplicationContext(), initParam);
    }

    /**
     * 跳转到下一个页面
     */
    private void goNextActivity() {
        // The target is loaded by name through reflection. A ClassNotFoundException is only
        // printed, and this activity stays open.
        try {
            mActivity.startActivity(new Intent(mActivity, Class.forName("org.cocos2dx.javascript.AppActivity")));
            mActivity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    //<editor-fold desc="开屏拦截back键">
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks these keys as handled, so Back does not close the splash; other
        // keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //</editor-fold>
}
