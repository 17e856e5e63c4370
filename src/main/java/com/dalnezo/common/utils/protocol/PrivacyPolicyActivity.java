/*
 * Shows one of two protocol pages in a WebView that fills the whole activity, and picks both the
 * page and where it loads from using two intent extras.
 */
package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 用户协议、隐私政策页面：clickAct 为 UA 时显示用户协议，否则显示隐私政策；loadMode 为 NETWORK
 * 时加载网络地址，否则加载应用内的页面。
 */
public class PrivacyPolicyActivity extends Activity {
    public static final String USER_AGREEMENT_URL = "https://protocol.example/user_agreement.html";
    public static final String PRIVACY_POLICY_URL = "https://protocol.example/privacy_policy.html";
    private static final String LOCAL_PAGES = "file:///android_asset/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A missing clickAct extra, or any value other than exactly "UA", selects the privacy
        // policy.
        boolean userAgreement = "UA".equals(getIntent().getStringExtra("clickAct"));
        // A missing or different loadMode falls back to the bundled pages.
        if ("NETWORK".equals(getIntent().getStringExtra("loadMode"))) {
            webView.loadUrl(userAgreement ? USER_AGREEMENT_URL : PRIVACY_POLICY_URL);
        } else {
            // Both HTML files must sit at the root of the app's assets folder.
            webView.loadUrl(LOCAL_PAGES + (userAgreement ? "user_agreement.html" : "privacy_policy.html"));
        }
    }
}
