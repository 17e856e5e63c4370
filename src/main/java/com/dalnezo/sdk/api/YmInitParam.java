/*
 * Carries the SDK start-up settings (app id, app key, game cp value, and the log and ad-manager
 * switches) from a chained Builder into an object that offers only getters. DalneZoApplication
 * builds one in onCreate and passes it to YmSdkApi.initApplication.
 */
package com.dalnezo.sdk.api;

/**
 * SDK初始化参数
 */
public class YmInitParam {

    private String appId;
    private String appKey;
    private String gameCp;
    private boolean enableLog;//是否开启日志
    private boolean enableAdManager;//是否启用广告管理

    /**
     * Copies all five builder fields at call time; a setter never called leaves its string null
     * and its flag false.
     */
    public YmInitParam(Builder builder) {
        enableLog = builder.enableLog;
        enableAdManager = builder.enableAdManager;
        appId = builder.appId;
        appKey = builder.appKey;
        gameCp = builder.gameCp;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getGameCp() {
        return gameCp;
    }

    public boolean isEnableAdManager() {
        return enableAdManager;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private String gameCp;
        private boolean enableLog;
        private boolean enableAdManager;

        /**
         * Each call creates a new object, so later setter calls affect only later builds.
         */
        public YmInitParam build() {
            return new YmInitParam(this);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setEnableAdManager(boolean enableAdManager) {
            this.enableAdManager = enableAdManager;
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder setGameCp(String gameCp) {
            this.gameCp = gameCp;
            return this;
        }
    }
}
