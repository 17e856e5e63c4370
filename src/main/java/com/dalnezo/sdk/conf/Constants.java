/*
 * Groups fixed configuration values into nested interfaces, one per concern: configuration key
 * names, default values, account parameters per app store, and ad slot identifiers. Every field is
 * implicitly public, static and final because it is declared in an interface. The String and int
 * fields are constant expressions, so the compiler copies their values into each class that reads
 * them, and editing one means recompiling those readers too. MyApplication reads
 * MiUnionParam.APP_ID and APP_KEY during startup.
 */
package com.dalnezo.sdk.conf;

public final class Constants {

    /**
     * Names of configuration entries. A key here matches a value in DefaultConfigValue only by
     * field name, and nothing in code links the two.
     */
    public interface ConfigureKey {

        public static final String VIDEO_POSITION_ID = "vpositions";

        public static final String INTERSTITIAL_POSITION_ID = "ipositions";

        public static final String BANNER_POSITION_ID = "bposition";

        public static final String SPLASH_POSITION_ID = "sposition";

        public static final String BANNER_AD_TIME = "banner_ad_time";

        public static final String SPLASH_AD_TIME = "splash_ad_time";

        public static final String HOT_SPLASH = "hot_splash";

        public static final String SPLASH_ORIENTATION = "splash_orientation";

        public static final String APP_TITLE = "app_title";

        public static final String APP_DESC = "app_desc";

        public static final String NATIVE_POSITION_ID = "native_position_id";

        public static final String SERVER_URL = "server_url";

        public static final String APP_ID = "vivo_app_id";

        public static final String MEDIA_ID = "vivo_media_id";

        public static final String IS_SHOW_AD = "is_show_ad";

    }

    /**
     * Fallback values. The ints carry no unit in code, so check how a value is read before
     * changing it.
     */
    public interface DefaultConfigValue {

        public static final String VIDEO_POSITION_ID_1 = "";

        public static final String VIDEO_POSITION_ID_2 = "";

        public static final String INTERSTITIAL_POSITION_ID_1 = "";

        public static final String INTERSTITIAL_POSITION_ID_2 = "";

        public static final String BANNER_POSITION_ID = "";

        public static final String SPLASH_POSITION_ID = "";

        public static final String NATIVE_POSITION_ID = "";

        public static final String APP_TITLE = "";

        public static final String APP_DESC = "";

        public static final String APK_CHANNEL = "";

        public static final String SERVER_URL = "";

        public static final String MEDIA_ID = "";

        public static final int BANNER_AD_TIME = 15;

        public static final int BANNER_CAROUSEL_TIME = 30000;

        public static final int SPLASH_AD_TIME = 3;

        /**
         * These banner sizes (266 by 67) differ from the ones in AdsParam (450 by 50). Each set is
         * independent, so editing one leaves the other unchanged.
         */
        public static final int BANNER_WIDTH = 266;

        public static final int BANNER_HEIGHT = 67;

        public static final int HOT_SPLASH = 2;
    }

    /**
     * APP_ID and APP_KEY are passed to HyDJ.init at startup, and APP_ID is also passed to
     * MimoSdk.init, so both SDK setups depend on these values.
     */
    public interface MiUnionParam {
        public static final String APP_ID = "YOUR_MI_APP_ID";
        public static final String APP_KEY = "YOUR_MI_APP_KEY";
        public static final String APP_SECRET = "YOUR_MI_APP_SECRET";
        public static final String GAME_CP = "YOUR_MI_GAME_CP";
    }

    public interface HuaweiUnionParam {
        public static final String APP_ID = "";
        public static final String CP_ID = "";
        public static final String GAME_PRIVATE_KEY = "";
        public static final String GAME_PUBLIC_KEY = "";
        public static final String PAY_PRIVATE_KEY = "";
        public static final String PAY_PUBLIC_KEY = "";
    }

    public interface VivoUnionParam {
        public static final String APP_ID = "";
        public static final String APP_KEY = "";
        public static final String CP_ID = "";
        public static final String ADS_MEDIA_ID = "";
        /**
         * The array reference is final but its elements are not, so any code can overwrite entries
         * at runtime. GOODS_PRICE below also has six entries, and code that pairs the two arrays
         * by index needs both edited together.
         */
        public static final String[] GOODS_INFO = new String[]{
                "充值100钻石",
                "充值500钻石",
                "充值1000钻石",
                "充值3000钻石",
                "充值5000钻石",
                "充值10000钻石",
        };
        public static final int[] GOODS_PRICE = new int[]{
                1,
                5,
                10,
                30,
                50,
                100,
        };
    }

    public interface AdsParam {
        public static final String MEDIA_ID = "";
        public static final String SPLASH_POS_ID = "";
        public static final String BANNER_POS_ID = "";
        public static final String INTERSTITIAL_1 = "";
        public static final String INTERSTITIAL_2 = "";
        public static final int BANNER_CAROUSEL_TIME = 30000;
        public static final int BANNER_WIDTH = 450;
        public static final int BANNER_HEIGHT = 50;
        public static final String REWARD_VIDEO_1 = "";
        public static final String FULLSCREEN_VIDEO_1 = "";
        public static final String APK_CHANNEL = "cq";
    }

    public interface MiAdsParam {
        public static final String SPLASH_POS_ID = "YOUR_MI_SPLASH_POS_ID";
        public static final String BANNER_POS_ID = "YOUR_MI_BANNER_POS_ID";
        public static final String INTERSTITIAL_POS_ID = "YOUR_MI_INTERSTITIAL_POS_ID";
        public static final String REWARD_VIDEO_POS_ID = "YOUR_MI_REWARD_VIDEO_POS_ID";
    }

}
