/*
 * Exercises SplashActivity's first-run agreement dialog, the login it runs once the agreement is
 * stored, and the links that open PrivacyPolicyActivity. The agreement lives in SettingSp under
 * is_agree_protocol, so each test sets or reads that flag to choose between the dialog and the
 * direct path. Login answers come from codes placed on MiCommplatform before launch. Idling 2500
 * ms lets the delayed move to AppActivity run, or shows that none was scheduled. pageOf follows a
 * started intent by building PrivacyPolicyActivity with it and reading the URL its WebView loaded.
 */
package com.dalnezo.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalnezo.GameTest;
import com.dalnezo.activity.YMBridgeActivity;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.start.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivityTest extends GameTest {

    /**
     * Builds and resumes a fresh SplashActivity; each call is a separate launch, which is how
     * these tests model the next start of the app.
     */
    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Class name of the next started activity, or null when none was started.
     * getNextStartedActivity also removes that entry, so a later call sees only later starts.
     */
    private static String nextActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** J3: "不同意" stores false and finishes; the dialog shows again on the next launch. */
    @Test
    public void declineFinishesAndAsksAgainNextLaunch() {
        SplashActivity splash = launch();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.dialog_no).performClick();
        assertTrue(splash.isFinishing());
        // The default passed here is true, so reading false proves the decline was written rather
        // than the key being left unset.
        assertFalse(SettingSp.getInstance().getBooleanValue("is_agree_protocol", true));
        // Runs the clock as far as the successful path needs to reach the game, to show that a
        // declined launch has nothing pending.
        idleFor(2500);
        assertNull(nextActivity(splash));

        // A second launch reads the stored false and must show the dialog again.
        launch();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    /** J4: once agreed, a launch shows no dialog and goes straight to the ad SDK, login and the game. */
    @Test
    public void laterLaunchSkipsDialog() {
        SettingSp.getInstance().setBooleanValue("is_agree_protocol", true);
        SplashActivity splash = launch();
        // With the flag already true no dialog is created, so the latest dialog is null.
        assertNull(ShadowAlertDialog.getLatestDialog());
        idleFor(2500);
        assertEquals(AppActivity.class.getName(), nextActivity(splash));
    }

    /** J5: -102 logs in again and success goes on to the game; -12 ends the app. */
    @Test
    public void loginAnswersRetryOrEndApp() {
        SettingSp.getInstance().setBooleanValue("is_agree_protocol", true);
        MiCommplatform.account = new MiAccountInfo("uid", "session", "nick");
        // The first answer, -102, must cause a second login attempt that receives 0. The list
        // being empty right after launch shows that both codes were used during setup.
        MiCommplatform.loginCodes.addAll(java.util.Arrays.asList(-102, 0));
        SplashActivity splash = launch();
        assertTrue(MiCommplatform.loginCodes.isEmpty());
        idleFor(2500);
        assertEquals(AppActivity.class.getName(), nextActivity(splash));

        final List<Integer> exits = new ArrayList<>();
        SecurityManager previous = System.getSecurityManager();
        // System.exit must not end the test JVM, so this manager records the exit status and
        // throws instead; the previous manager is put back in finally whatever the launch does.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }

            // Allows every other permission check, so installing and later replacing this manager
            // is not refused.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            MiCommplatform.loginCodes.add(-12);
            splash = launch();
        } finally {
            System.setSecurityManager(previous);
        }
        // -12 must end the app exactly once, with status 0.
        assertEquals(Collections.singletonList(0), exits);
        assertTrue(splash.isFinishing());
        // Even after the exit, no activity may start when the splash's usual delay elapses.
        idleFor(2500);
        assertNull(nextActivity(splash));
    }

    /** J6: the dialog's links and the scripts' showPrivacyPolicy open the agreement screen on its page. */
    @Test
    public void agreementLinksOpenTheirPage() {
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // text5 and text7 are the dialog's two links; each click starts PrivacyPolicyActivity, and
        // pageOf shows which page that launch loads.
        dialog.findViewById(R.id.text5).performClick();
        assertEquals(PrivacyPolicyActivity.USER_AGREEMENT_URL, pageOf(shadowOf(splash).getNextStartedActivity()));
        dialog.findViewById(R.id.text7).performClick();
        assertEquals(PrivacyPolicyActivity.PRIVACY_POLICY_URL, pageOf(shadowOf(splash).getNextStartedActivity()));

        startGame();
        YMBridgeActivity.showPrivacyPolicy();
        // showPrivacyPolicy starts its screen from the game activity, so the intent is taken from
        // game rather than from the splash.
        assertEquals("file:///android_asset/privacy_policy.html", pageOf(shadowOf(game).getNextStartedActivity()));
    }

    /**
     * Asserts that the intent targets PrivacyPolicyActivity, launches that activity with it and
     * returns the URL its WebView loaded. The result therefore reflects how the screen reads the
     * intent, not just what the intent carries.
     */
    private static String pageOf(Intent intent) {
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        // The WebView is expected as the first child of the activity's content frame.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(page).getLastLoadedUrl();
    }
}
