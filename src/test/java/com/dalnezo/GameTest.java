package com.dalnezo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnezo.sdk.ad.AdManager;
import com.dalnezo.sdk.api.YmConstants.ConfigureKey;
import com.dalnezo.sdk.conf.Constants;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adconfig.AdConfigServer;

/**
 * What the tests share: the ad config server's stand-in on a free loopback port, with AdManager
 * pointed at it before the app starts; the game screen opened as the splash opens it; and what
 * shows on it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected static final String PKG = "com.dalnezo.start";
    /** The games the stand-in serves, keyed by package name. */
    protected static final JSONObject GAMES = new JSONObject();

    protected static final String DEFAULT_BANNER = "AD a1069b3e4e90109a0090f993e659cab7";
    protected static final String INTERSTITIAL = "a4051ecb64f05fe51cd2baa8d209ce9b";
    protected static final String VIDEO_INTERSTITIAL = "d59e40ba2485074c65341c901a62e842";
    protected static final List<String> NATIVE_BANNERS = Arrays.asList("Title c1035eacf49c6f98a5005113d7aa4950",
            "Title ed502f77370be67ac6388fa14d7d7043", "Title 8f520059a602dcae98734a533b75e610");
    protected static final List<String> NATIVE_INTERSTITIALS = Arrays.asList("Title d68f23d8dc0aee37e7d3a4aa35076ff5",
            "Title e477960f37f608446b38f08e7f852656", "Title 86d8092e6137210980dbc61dc478eda6");

    private static HttpServer server;
    private static int marker = 100;
    protected ActivityController<AppActivity> gameController;
    protected AppActivity game;

    @BeforeClass
    public static void startAdConfigServer() throws Exception {
        if (server == null) {
            server = AdConfigServer.start(0, GAMES);
            System.setProperty(AdManager.API_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        }
    }

    @Before
    public void resetStandIns() {
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        MMFullScreenInterstitialAd.shownPositions.clear();
        MiCommplatform.loginCodes.clear();
        MiCommplatform.payCode = -1;
        MiCommplatform.exitCode = 10001;
        MiCommplatform.realNameVerified = false;
    }

    protected AppActivity startGame() {
        gameController = Robolectric.buildActivity(AppActivity.class).setup();
        game = gameController.get();
        idle();
        return game;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** How many of these texts are on the game screen now. */
    protected int shown(List<String> texts) {
        List<String> onScreen = onScreen();
        onScreen.retainAll(texts);
        return onScreen.size();
    }

    /** The texts on the game screen now. */
    protected List<String> onScreen() {
        List<String> onScreen = new ArrayList<>();
        collect(game.getWindow().getDecorView(), onScreen);
        return onScreen;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Serves this game's configuration (null: an unknown game) and waits until AdManager holds it.
     * A marker is fetched first, so that no earlier fetch can land after the awaited one.
     */
    protected static void serveConfig(JSONObject config) throws Exception {
        JSONObject mark = new JSONObject().put(ConfigureKey.GAME_MIX_STATUS, ++marker);
        GAMES.put(PKG, mark);
        fetch(mark);
        GAMES.remove(PKG);
        if (config != null) {
            GAMES.put(PKG, config);
        }
        fetch(config);
    }

    /** Fetches as the app's start does, and waits until the getters answer the expected config. */
    protected static void fetch(JSONObject expected) throws InterruptedException {
        AdManager.getInstance().init(RuntimeEnvironment.getApplication(), Constants.MiUnionParam.GAME_CP);
        awaitConfig(expected);
    }

    /** Waits until each getter answers the config's value, or -1 where the config has none. */
    protected static void awaitConfig(JSONObject expected) throws InterruptedException {
        for (int i = 0; i < 500 && !holds(expected); i++) {
            Thread.sleep(10);
        }
        assertTrue("AdManager holds " + expected, holds(expected));
    }

    private static boolean holds(JSONObject config) {
        AdManager ads = AdManager.getInstance();
        int[] values = {ads.getBannerStrategy(), ads.getInsertStrategy(), ads.getInsertVideoStatus(),
                ads.getInsertVideoFrequency(), ads.getExitGameAdStatus(), ads.getExitGameAdType(), ads.getGameMixStatus()};
        String[] keys = {ConfigureKey.BANNER_STRATEGY, ConfigureKey.INSERT_STRATEGY, ConfigureKey.INSERT_VIDEO_STATUS,
                ConfigureKey.INSERT_VIDEO_FREQUENCY, ConfigureKey.EXIT_GAME_AD_STATUS, ConfigureKey.EXIT_GAME_AD_TYPE,
                ConfigureKey.GAME_MIX_STATUS};
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != (config == null ? -1 : config.optInt(keys[i], -1))) {
                return false;
            }
        }
        return true;
    }

    /** A listener that records the name of each call it hears. */
    protected static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        }));
    }

    protected static JSONObject config(String... keysAndValues) throws Exception {
        JSONObject config = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.put(keysAndValues[i], Integer.parseInt(keysAndValues[i + 1]));
        }
        return config;
    }
}
