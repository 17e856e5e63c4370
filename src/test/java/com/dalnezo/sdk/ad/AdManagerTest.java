/*
 * Checks AdManager's integer getters against configurations served over HTTP. A served key is
 * parsed to its number, while a missing key, no served configuration and an unreachable server
 * each give -1.
 */
package com.dalnezo.sdk.ad;

import static org.junit.Assert.assertEquals;

import com.dalnezo.GameTest;

import org.json.JSONObject;
import org.junit.Test;

public class AdManagerTest extends GameTest {

    /** J24: the getters answer what the server sent; a missing key, an unknown game or a down server answer -1. */
    @Test
    public void gettersAnswerFetchedValuesOrErrorValue() throws Exception {
        JSONObject served = config("bannerStrategy", "3", "insertStrategy", "1", "exitGameAdType", "2", "gameMixStatus", "1");
        serveConfig(served);
        AdManager ads = AdManager.getInstance();
        assertEquals(3, ads.getBannerStrategy());
        assertEquals(2, ads.getExitGameAdType());
        // insertVideoFrequency was not part of the served configuration, so its getter falls back
        // to -1.
        assertEquals(-1, ads.getInsertVideoFrequency());

        serveConfig(null);
        assertEquals(-1, ads.getBannerStrategy());

        serveConfig(served);
        String url = System.getProperty(AdManager.API_URL_PROPERTY);
        // Points the API URL at loopback port 9 so the fetch cannot reach the server; the earlier
        // value is restored in finally.
        System.setProperty(AdManager.API_URL_PROPERTY, "http://127.0.0.1:9");
        try {
            fetch(null);
        } finally {
            System.setProperty(AdManager.API_URL_PROPERTY, url);
        }
        assertEquals(-1, ads.getGameMixStatus());
    }
}
