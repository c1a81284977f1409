/*
 * Robolectric tests of the launcher screen: the item buttons, the settings check over the network,
 * the consent dialog, the no-network alert, back handling and the options menu it shares with the
 * item screens. serve queues replies on a MockWebServer bound to the app's settings address.
 * launch starts the activity and waits until the check ends in a splash or a dialog. The ad SDK's
 * calls are read back from log lines under one tag. The consent choice persists in shared
 * preferences, so a relaunch in the same test sees the earlier answer.
 */
package com.alnolor.mods_with_weapons;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.shutdown();
    }

    /** Serves the given settings replies, in turn, on the address that the app's setting names. */
    private void serve(String... replies) throws Exception {
        // Host and port come from the same string resource the app reads, so the mock server
        // listens exactly where the app connects.
        Uri address = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.miaifavacrvrdtmulanka));
        server = new MockWebServer();
        // One reply is served per request, in the order queued; the consent test queues two so
        // that its second launch gets its own reply.
        for (String reply : replies) server.enqueue(new MockResponse().setBody(reply));
        server.start(InetAddress.getByName(address.getHost()), address.getPort());
    }

    /** Launches the app and waits for the settings check's handler: the splash, or a dialog in its way. */
    static MainActivity launch() throws InterruptedException {
        // The log is cleared first so that logged and consentBeforeSplash see only this launch's
        // calls, including on a second launch within one test.
        ShadowLog.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 200 rounds of a 10 ms sleep and a main-looper idle, about two seconds, stopping
        // once showSplash is logged or any dialog exists. The real sleep lets time pass between
        // idles, because idle only runs what is already queued.
        for (int i = 0; i < 200 && !logged("showSplash") && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    /** The ad SDK stand-in's calls, in order. */
    private static List<String> adSdkCalls() {
        // Keeps each message logged under the tag "AdSdkStandIn", in logging order.
        return ShadowLog.getLogsForTag("AdSdkStandIn").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static boolean logged(String call) {
        return adSdkCalls().contains(call);
    }

    /** The ad SDK heard the consent choice before the splash was asked for. */
    private static boolean consentBeforeSplash(boolean consent) {
        List<String> calls = adSdkCalls();
        // indexOf finds the first match. For example, calls [init, setUserConsent pas true,
        // showSplash] give told 1, which is less than 2, so the result is true. If showSplash
        // never appears its index is -1 and the check fails.
        int told = calls.indexOf("setUserConsent pas " + consent);
        return told >= 0 && told < calls.indexOf("showSplash");
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean choiceStored(Context context) {
        // Reads the flag the app writes once the consent dialog is answered; a missing key counts
        // as false.
        return context.getSharedPreferences("gdeprr_myprefs", Context.MODE_PRIVATE).getBoolean("gdeprr_dialagshown", false);
    }

    @Test
    public void startShowsFiveItemsThatOpenTheFirstScreen() throws Exception {
        MainActivity activity = launch();
        // The init line carries the app-id string resource and returnAds=true, so this proves the
        // SDK was started with both.
        assertTrue(logged("init " + activity.getString(R.string.staratappavacrvrdtmuid) + " returnAds=true"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // For items 1 to 5, the label must read "Mod n", and both the button and the image must
        // start Diuoeng3dPrimaActivity with n as text; item 3, for example, sends "3".
        for (int n = 1; n <= 5; n++) {
            assertEquals("Mod " + n, ((TextView) activity.findViewById(id(activity, "txtviB1e1otzwMada" + n))).getText().toString());
            for (String view : new String[] {"batanB1e1otzw", "imagB1e1otzwBatan"}) {
                activity.findViewById(id(activity, view + n)).performClick();
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(Diuoeng3dPrimaActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(String.valueOf(n), started.getStringExtra("Mvacrvrdtmumam"));
            }
        }
    }

    static int id(Context context, String name) {
        // Views are looked up by built names because their ids end in the item number; an unknown
        // name gives 0, and findViewById(0) then returns null.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @Test
    public void settingsReplyShowsTheAnnouncementThatOpensItsLink() throws Exception {
        // Lines four to six become the announcement's title, message and link. With "3" and "0:US"
        // in the first two lines, no consent dialog comes before the splash; the consent test's
        // "1" and "1:FR" give a consent dialog and no announcement.
        serve("3\n0:US\nhttps://example.com/more\nNews\nNew mods are out\nmarket://search?q=mods\n");
        MainActivity activity = launch();
        // The request asks for the root path with the second app-id string as the query parameter
        // i.
        assertEquals("/?i=" + activity.getString(R.string.apapavacrvrdtmuid), server.takeRequest().getPath());
        assertTrue(logged("showSplash"));
        assertTrue(logged("setAutoInterstitialPreferences"));
        assertNull(ShadowDialog.getLatestDialog());

        // The announcement is absent right after the splash and present after 251 ms of looper
        // time, so the app posts it with a delay that ends within that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(251));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("News", dialogText(alert, androidx.appcompat.R.id.alertTitle));
        assertEquals("New mods are out", dialogText(alert, android.R.id.message));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://search?q=mods", opened.getDataString());
    }

    @Test
    public void consentRegionAsksOnceAndRecordsConsent() throws Exception {
        // The first launch takes the first reply and the relaunch takes the second; a request
        // count of 2 shows that each launch asked once.
        serve("1\n1:FR\nhttps://example.com/more\nNews\nText\nhttps://example.com/news\n", "0\n1:FR\n");
        MainActivity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertFalse(logged("showSplash"));

        consent.findViewById(R.id.okaB1e1otzwBatan).performClick();
        assertTrue(consentBeforeSplash(true));
        assertTrue(choiceStored(activity));
        // idleFor advances the looper clock so that any delayed announcement would have appeared;
        // the latest dialog is still the consent one, now closed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // mode 1: no announcement

        // reset forgets earlier dialogs, so the null check sees only what the relaunch shows.
        // Because the choice is already stored, the relaunch goes straight to the splash.
        ShadowDialog.reset();
        launch();
        assertEquals(2, server.getRequestCount());
        assertTrue(logged("showSplash"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * No server is started here, so the app gets no settings reply, and the consent dialog then
     * depends on the de-rDE locale set for this test.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void withoutReplyTheLocaleDecidesAndCancelRecordsRefusal() throws Exception {
        MainActivity activity = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.cancalvacrvrdtmuBatan).performClick();
        assertTrue(consentBeforeSplash(false));
        assertTrue(choiceStored(activity));
    }

    @Test
    public void noNetworkShowsAlertWhoseOkFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With null active network info the app finds no connection, and setup() alone is enough
        // because the alert is already showing when creation ends.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.natinatB1e1otzwtatla), dialogText(alert, androidx.appcompat.R.id.alertTitle));
        assertEquals(activity.getString(R.string.natinatB1e1otzwtaxta), dialogText(alert, android.R.id.message));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTellsTheAdSdkAndLeaves() throws Exception {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertTrue(logged("onBackPressed"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuOnEachScreen() throws Exception {
        // The same menu is checked on three screens, each built without an intent extra. Each
        // round clears the preferences at its end so that the next screen's stored-choice check
        // starts from false.
        for (Class<? extends Activity> type : new Class[] {MainActivity.class, Gracdclr5TerzoActivity.class, IvxxgjycQuartoActivity.class}) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            Menu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            assertEquals(activity.getString(R.string.menu_ads), menu.findItem(R.id.acatB1e1otzwadas).getTitle().toString());
            shadowOf(activity).clickMenuItem(R.id.acatB1e1otzwabat);
            assertEquals(Uri.parse(activity.getString(R.string.abatB1e1otzwlanka)), shadowOf(activity).getNextStartedActivity().getData());
            shadowOf(activity).clickMenuItem(R.id.acatB1e1otzwpravat);
            assertEquals(Uri.parse(activity.getString(R.string.palicavacrvrdtmulanka)), shadowOf(activity).getNextStartedActivity().getData());

            shadowOf(activity).clickMenuItem(R.id.acatB1e1otzwadas);
            // Cancelling the consent dialog must store nothing; only the ok button writes the
            // flag.
            ShadowDialog.getLatestDialog().cancel();
            assertFalse(choiceStored(activity));
            shadowOf(activity).clickMenuItem(R.id.acatB1e1otzwadas);
            ShadowDialog.getLatestDialog().findViewById(R.id.okaB1e1otzwBatan).performClick();
            assertTrue(choiceStored(activity));
            activity.getSharedPreferences("gdeprr_myprefs", Context.MODE_PRIVATE).edit().clear().commit();
        }
    }
}
