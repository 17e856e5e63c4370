/*
 * Keeps the ad settings returned by the game's ad config server and answers them as ints. Calling
 * init queues a fetch on a single background thread. Each finished fetch swaps in a whole new
 * volatile object, so any thread reading the getters sees the newest complete config and never a
 * partial one. The getters never block or wait for a fetch, and until the first fetch lands they
 * read an empty object.
 */
package com.dalnezo.sdk.ad;

import android.content.Context;
import android.os.Build;

import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.sdk.api.YmConstants.ConfigureKey;
import com.dalnezo.sdk.api.YmConstants.DefaultConfigValue;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告配置管理：从广告配置服务器拉取本游戏的广告配置。请求在后台线程按调用顺序执行，每次拉取的结果
 * 替换上一次的；拉取失败、游戏未知或缺少某项时，对应的 getter 返回 API_ERROR_VALUE。
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * System property that points the requests at another server than ConfigureKey.API_URL, such
     * as the stand-in on this machine.
     */
    public static final String API_URL_PROPERTY = "ymsdk.api.url";

    private static final AdManager INSTANCE = new AdManager();
    /**
     * With only one worker thread, a later init cannot overtake an earlier one's write to config.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Starts empty, so the getters answer the error value until a fetch completes. It is volatile
     * so that the worker's replacement is seen by other threads.
     */
    private volatile JSONObject config = new JSONObject();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, final String gameCpId) {
        // The package name is read on the caller's thread before the task is queued, so the worker
        // never touches the Context.
        final String pkgName = context.getPackageName();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                config = requestConfig(pkgName, gameCpId);
            }
        });
    }

    /**
     * GET {url}/{version}/{method} with the game named in the request headers; any answer but 200
     * with a JSON object counts as no configuration.
     */
    private JSONObject requestConfig(String pkgName, String gameCpId) {
        HttpURLConnection connection = null;
        try {
            // The system property wins over ConfigureKey.API_URL. For a base B, the request goes
            // to B, separator, API_VERSION, separator, API_METHOD, with no query string, because
            // all parameters travel in headers.
            String url = System.getProperty(API_URL_PROPERTY, ConfigureKey.API_URL)
                    + DefaultConfigValue.UNIX_SEPARATOR + ConfigureKey.API_VERSION
                    + DefaultConfigValue.UNIX_SEPARATOR + ConfigureKey.API_METHOD;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty(ConfigureKey.GAME_PKG_NAME, pkgName);
            connection.setRequestProperty(ConfigureKey.GAME_CP_ID, gameCpId);
            // The ext header carries the device's API level as a decimal string.
            connection.setRequestProperty(ConfigureKey.EXT, String.valueOf(Build.VERSION.SDK_INT));
            // A non-200 code returns an empty object, which wipes any earlier config rather than
            // keeping it.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.e(TAG, "getConf answered " + connection.getResponseCode());
                return new JSONObject();
            }
            // With the \A delimiter, Scanner returns the whole body as one token. An empty body
            // throws NoSuchElementException, which ends in the catch below.
            String body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            LogUtil.i(TAG, "getConf " + body);
            // A body that is not a JSON object throws JSONException, so it also yields an empty
            // config.
            return new JSONObject(body);
        } catch (Exception e) {
            LogUtil.e(TAG, "getConf failed: " + e);
            return new JSONObject();
        } finally {
            // The disconnect runs on every path, including the early non-200 return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private int getValue(String key) {
        // optInt also parses numeric strings and truncates doubles, so "2" and 2.7 both give 2.
        // Missing or non-numeric values give API_ERROR_VALUE.
        return config.optInt(key, DefaultConfigValue.API_ERROR_VALUE);
    }

    public int getBannerStrategy() {
        return getValue(ConfigureKey.BANNER_STRATEGY);
    }

    public int getInsertStrategy() {
        return getValue(ConfigureKey.INSERT_STRATEGY);
    }

    public int getInsertVideoStatus() {
        return getValue(ConfigureKey.INSERT_VIDEO_STATUS);
    }

    public int getInsertVideoFrequency() {
        return getValue(ConfigureKey.INSERT_VIDEO_FREQUENCY);
    }

    public int getExitGameAdStatus() {
        return getValue(ConfigureKey.EXIT_GAME_AD_STATUS);
    }

    public int getExitGameAdType() {
        return getValue(ConfigureKey.EXIT_GAME_AD_TYPE);
    }

    public int getGameMixStatus() {
        return getValue(ConfigureKey.GAME_MIX_STATUS);
    }
}
