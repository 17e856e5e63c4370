/*
 * Shows a full-screen splash image, then opens AppActivity and finishes itself. On Android 6.0 and
 * later it first asks for any of the phone-state, read-storage and write-storage permissions not
 * yet granted. The jump comes 3 s after start on older systems, and 5 s after the check or the
 * grant on newer ones. If phone-state is refused, it opens this app's system settings page instead
 * and finishes. All delayed jumps go through one Handler, which onDestroy clears.
 */
package com.dalnezo.activity.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalnezo.start.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class LogoActivity extends Activity {

    /**
     * Request code for the permission dialog; onRequestPermissionsResult ignores results carrying
     * any other code.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Self reference used as the Context of the toast built inside an anonymous Runnable.
     */
    private LogoActivity mLogoActivity;
    private Handler mHandler = new Handler();
    /**
     * Collects the permissions found missing; only checkAndRequestPermissions adds to it, and
     * onCreate calls that at most once.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.unity_static_splash);
        setContentView(imageView);
        mLogoActivity = this;

        // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and up, where permissions are
        // granted at runtime.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toNextActivity();
                }
            }, 3000);
        }
    }

    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (mNeedRequestPMSList.size() == 0){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toNextActivity();
                }
            }, 5000);
        } else {
            // The array is sized from the list so toArray fills it in place.
            String[] PMSArr = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(PMSArr);
            ActivityCompat.requestPermissions(this, PMSArr, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE decides the outcome. For example, phone-state granted and both
            // storage permissions denied still leads to AppActivity after 5 s.
            if (hasNecessaryPMSGranted()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toNextActivity();
                    }
                }, 5000);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mLogoActivity, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                    }
                });

                // Opens the system details page for this package, then finishes, so no jump to
                // AppActivity is made from this path.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending Runnable, so a jump still waiting cannot start
        // AppActivity after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * finish() takes the splash off the back stack, so Back in AppActivity does not return here.
     */
    private void toNextActivity() {
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        finish();
    }

    private boolean hasNecessaryPMSGranted() {
        // Storage permissions are not checked here, so they do not affect the result.
        return (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }
}
