/*
 * Drives LogoActivity through Robolectric to check its permission request and what follows each
 * answer. With READ_PHONE_STATE granted the game screen opens after a five-second delay, leaving
 * the splash before then opens nothing, and a denial sends the user to the app's settings page.
 * Each test builds the activity with setup(), which runs create, start and resume. It then feeds
 * onRequestPermissionsResult by hand and moves the main looper's clock with idleFor to test both
 * edges of the delay.
 */
package com.dalnezo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dalnezo.GameTest;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LogoActivityTest extends GameTest {
    /**
     * The three permissions the splash is expected to request, in this order. The same array is
     * passed back as the result's permissions, so each grant array below lines up with it index by
     * index.
     */
    private static final String[] ASKED = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** J7: missing permissions are asked for; READ_PHONE_STATE granted opens the game 5 s later. */
    @Test
    public void grantedPhoneStateOpensGameAfterFiveSeconds() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals(Arrays.asList(ASKED), Arrays.asList(shadowOf(logo).getLastRequestedPermission().requestedPermissions));
        // Drops anything started during setup, so the later peek and get see only an activity
        // opened because of the permission answer.
        shadowOf(logo).clearNextStartedActivities();
        // Grants READ_PHONE_STATE on the shadow application as well, so a check of the
        // permission's current state agrees with the result array passed next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        logo.onRequestPermissionsResult(100, ASKED, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // 4999 ms leaves the delay one millisecond short, so nothing may have started yet; the
        // following idleFor(1) reaches exactly 5000 ms.
        idleFor(4999);
        assertNull(shadowOf(logo).peekNextStartedActivity());
        idleFor(1);
        assertEquals(AppActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    /** J7: leaving the splash during its 5 s wait opens no game afterwards. */
    @Test
    public void leavingDuringTheWaitOpensNothing() {
        // With all three granted before launch nothing is missing, so setup alone should lead to
        // the delayed start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        ActivityController<LogoActivity> controller = Robolectric.buildActivity(LogoActivity.class).setup();
        // Tears the activity down inside the wait; running the clock a full 5000 ms afterwards
        // must still find no started activity.
        controller.pause().stop().destroy();
        idleFor(5000);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    /** J7: READ_PHONE_STATE denied: a toast, the app's settings page, and the splash finishes. */
    @Test
    public void deniedPhoneStateOpensSettings() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        logo.onRequestPermissionsResult(100, ASKED, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        Intent settings = shadowOf(logo).getNextStartedActivity();
        // The settings intent targets this app's details page through a package: URI that carries
        // the application id.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.dalnezo.start", settings.getDataString());
        assertTrue(logo.isFinishing());
    }
}
