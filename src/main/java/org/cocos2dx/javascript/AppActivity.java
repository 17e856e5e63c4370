package org.cocos2dx.javascript;

import com.dalnezo.activity.YMBridgeActivity;

/**
 * 游戏主界面
 */
public class AppActivity extends YMBridgeActivity {
}
