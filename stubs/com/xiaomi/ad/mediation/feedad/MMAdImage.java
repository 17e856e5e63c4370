/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation.feedad;

/** An ad image; the stand-in's feed ads have none. */
public class MMAdImage {
    private String url;

    public String getUrl() {
        return url;
    }
}
