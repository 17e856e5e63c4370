/*
 * Carries the ad settings a game hands to the SDK: screen orientation, banner position, refresh
 * interval and size, placement ids for banner, interstitial, video interstitial and reward video
 * ads, and two lists of native banner and native interstitial ids. Values are collected on the
 * nested Builder through chained setters. build() passes the builder to the constructor, which
 * copies every field once. The outer object has only getters, so its ints and strings cannot
 * change afterwards.
 */
package com.dalnezo.sdk.api;

import java.util.List;

/**
 * 广告初始化参数
 */
public class YmAdParam {
    /**
     * Like every int field here, this stays 0 when its setter is never called.
     */
    private int screenOrientation;  //屏幕方向
    private int bannerPosition;  //Banner广告位置
    private int bannerIntervals;  //Banner自动刷新频率
    private int bannerWidth;  //banner广告宽
    private int bannerHeight;  //banner广告高

    /**
     * Like every String and List field here, this stays null when its setter is never called, and
     * its getter then returns null.
     */
    private String bannerPosId;    //普通的BannerPosId
    private String interstitialPosId;    //普通插屏的PosId
    private String videoInterstitialPosId;    //视频插屏对应的PosId
    private String rewardVideoPosId;    //激励视频对应的PosId

    /**
     * Holds the very list given to the builder, not a copy, so adds or removals the caller makes
     * later show up here.
     */
    private List<String> nativeBannerAdPosIds;//原生广告banner
    /**
     * YmSdkApi.showNativeInterstitialAd compares its index with this list's size. With two ids,
     * index 0 or 1 shows a native ad and index 2 falls back to the ordinary interstitial.
     */
    private List<String> nativeInterstitialAdPosIds;//原生广告插屏

    /**
     * Reads the builder at call time, so the builder can be changed and built again without
     * touching this object's ints and strings; only the two lists stay shared.
     */
    public YmAdParam(Builder builder) {
        screenOrientation = builder.screenOrientation;
        this.bannerPosition = builder.bannerPosition;
        this.bannerIntervals = builder.bannerIntervals;
        this.bannerWidth = builder.bannerWidth;
        this.bannerHeight = builder.bannerHeight;
        this.bannerPosId = builder.bannerPosId;
        this.interstitialPosId = builder.interstitialPosId;
        this.videoInterstitialPosId = builder.videoInterstitialPosId;
        this.rewardVideoPosId = builder.rewardVideoPosId;
        this.nativeBannerAdPosIds = builder.nativeBannerAdPosIds;
        this.nativeInterstitialAdPosIds = builder.nativeInterstitialAdPosIds;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public int getBannerIntervals() {
        return bannerIntervals;
    }

    public String getBannerPosId() {
        return bannerPosId;
    }

    public int getBannerPosition() {
        return bannerPosition;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public String getInterstitialPosId() {
        return interstitialPosId;
    }

    /**
     * YmSdkApi.showNativeBannerAd reads this list's size before choosing a native or ordinary
     * banner, so the list must be set before that call.
     */
    public List<String> getNativeBannerAdPosIds() {
        return nativeBannerAdPosIds;
    }

    public List<String> getNativeInterstitialAdPosIds() {
        return nativeInterstitialAdPosIds;
    }

    public String getRewardVideoPosId() {
        return rewardVideoPosId;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public String getVideoInterstitialPosId() {
        return videoInterstitialPosId;
    }

    /**
     * 构建者
     */
    public static class Builder {
        /**
         * Each setting needs a field here, a matching field outside and a copy line in the
         * constructor.
         */
        private int screenOrientation;  //屏幕方向
        private int bannerPosition;  //Banner广告位置
        private int bannerIntervals;  //banner广告自动刷新频率
        private int bannerWidth;  //banner广告宽
        private int bannerHeight;  //banner广告高

        private String bannerPosId;    //普通的BannerPosId
        private String interstitialPosId;    //普通插屏的PosId
        private String videoInterstitialPosId;    //视频插屏对应的PosId
        private String rewardVideoPosId;    //激励视频对应的PosId

        private List<String> nativeBannerAdPosIds;//原生广告banner
        private List<String> nativeInterstitialAdPosIds;//原生广告插屏

        /**
         * @return YmAdParam
         */
        public YmAdParam build() {
            // Each call makes a new YmAdParam from the builder's current values.
            return new YmAdParam(this);
        }

        public Builder setBannerHeight(int bannerHeight) {
            this.bannerHeight = bannerHeight;
            return this;
        }

        /**
         * @param bannerIntervals 自动刷新频率
         * @return Builder
         */
        public Builder setBannerIntervals(int bannerIntervals) {
            this.bannerIntervals = bannerIntervals;
            return this;
        }

        public Builder setBannerPosId(String bannerPosId) {
            this.bannerPosId = bannerPosId;
            return this;
        }

        /**
         * @param bannerPosition Banner广告位置
         * @return Builder
         */
        public Builder setBannerPosition(int bannerPosition) {
            this.bannerPosition = bannerPosition;
            return this;
        }

        public Builder setBannerWidth(int bannerWidth) {
            this.bannerWidth = bannerWidth;
            return this;
        }

        public Builder setInterstitialPosId(String interstitialPosId) {
            this.interstitialPosId = interstitialPosId;
            return this;
        }

        public Builder setNativeBannerAdPosIds(List<String> nativeBannerAdPosIds) {
            this.nativeBannerAdPosIds = nativeBannerAdPosIds;
            return this;
        }

        public Builder setNativeInterstitialAdPosIds(List<String> nativeInterstitialAdPosIds) {
            this.nativeInterstitialAdPosIds = nativeInterstitialAdPosIds;
            return this;
        }

        public Builder setRewardVideoPosId(String rewardVideoPosId) {
            this.rewardVideoPosId = rewardVideoPosId;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setVideoInterstitialPosId(String videoInterstitialPosId) {
            this.videoInterstitialPosId = videoInterstitialPosId;
            return this;
        }
    }
}
