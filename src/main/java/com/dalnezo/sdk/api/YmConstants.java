/*
 * Gathers fixed values in two nested interfaces. ConfigureKey holds a request method name, an
 * endpoint, a version and the string keys of configuration entries such as banner and insert
 * strategies, restart splash, exit-game and native ad switches. DefaultConfigValue holds an error
 * marker and a path separator.
 */
package com.dalnezo.sdk.api;

/**
 * 常量
 */

public class YmConstants {

    /**
     * Interface fields are implicitly public static final, and these are compile-time constants,
     * so callers get the values inlined and must be rebuilt when one changes.
     */
    public interface ConfigureKey {
        String API_METHOD = "getConf";

        String API_URL = "http://ads.example/adview-api/ads";
        String API_VERSION = "v4";
        String GAME_PKG_NAME = "game-pkg-name";
        String GAME_CP_ID = "game-cp-id";
        String EXT = "ext";
        String IS_AGREE_PROTOCOL = "is_agree_protocol";//是否同意协议

        String BANNER_STRATEGY = "bannerStrategy";

        String RESTART_SPLASH_STATUS = "restartSplashStatus";//回到前台启动app广告开关
        String RESTART_SPLASH_INTERVAL_TIME = "restartSplashIntervalTime";//回到前台时间间隔
        String RESTART_SPLASH_DISMISSED_SHOW_AD_TYPE = "restartSplashDismissedShowAdType";
        String EXIT_GAME_AD_STATUS = "exitGameAdStatus";//退出游戏广告开关
        String EXIT_GAME_AD_TYPE = "exitGameAdType";
        String GAME_MIX_STATUS = "gameMixStatus";
        String GAME_COMMENT_STATUS = "gameCommentStatus";

        String INSERT_STRATEGY = "insertStrategy";
        String GAME_PORTAL_STATUS = "gamePortalStatus";//游戏门户开启状态

        String NATIVE_BANNER_STATUS = "nativeBannerStatus";//原生banner开启状态
        String NATIVE_BANNER_REFRESH_TIME = "nativeBannerRefreshTime";//原生banner刷新时间

        String NATIVE_INSERT_STATUS = "nativeInsertStatus";//原生插屏开启状态
        String NATIVE_INSERT_TOUCH_BG_CLICK_STATUS = "nativeInsertTouchBgClickStatus";//原生插屏点击背景开关
        String NATIVE_INSERT_TOUCH_BG_CLICK_RATE = "nativeInsertTouchBgClickRate";//点击背景的广告点击率
        String NATIVE_INSERT_SHOW_INTERVAL_TIME = "nativeInsertShowIntervalTime";//原生插屏显示时间隔

        String INSERT_VIDEO_STATUS = "insertVideoStatus";//视频插屏开启状态
        String INSERT_VIDEO_FREQUENCY = "insertVideoFrequency";//视频插屏播放频率
    }

    public interface DefaultConfigValue {
        int API_ERROR_VALUE = -1;
        /**
         * Declared as char, so it compares with single characters rather than strings.
         */
        char UNIX_SEPARATOR = '/';
    }
}
