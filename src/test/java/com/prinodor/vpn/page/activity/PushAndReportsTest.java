/*
 * Exercises Home's background jobs when the app is opened through YaYaWelcomeActivity: routing by
 * a push's action extra or a link's deep_link_value, the FCM token upload, the queued behaviour
 * reports, the country from the address check and the user info refresh. Each test starts the
 * server on a data file, either the default one or an edited copy. Most then run earlierSession so
 * a token and node list are already stored, open Home, and read started activities, logged
 * analytics events, what the server recorded and SETTINGS. Uploads on resume depend on SETTINGS'
 * report time, which the tests set to 0 or to 11 s back to make one due.
 */
package com.prinodor.vpn.page.activity;

import static com.prinodor.vpn.page.activity.FlowAndServerPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.prinodor.base.analytics.YaYaApiReportHelper;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.stub.backend.BackendServer;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Home's background jobs: push and deep-link routing, FCM token, behaviour reports, address and user info. */
@RunWith(RobolectricTestRunner.class)
public class PushAndReportsTest {

    /**
     * One shared settings object, so values written by one activity are seen by the next within a
     * test.
     */
    private static final AppYaYaSettings SETTINGS = AppYaYaSettings.INSTANCE;
    private BackendServer server;

    private void startServer(Path data) throws IOException {
        // The data path decides what the server answers.
        server = BackendServer.start(0, data);
        SETTINGS.setIpaddress(server.getAddress());
        YaYaApplication.Companion.setAppManage();
    }

    @After
    public void tearDown() throws Exception {
        FlowAndServerPagesTest.stop(server);
    }

    /** An earlier session on Home: it fetched the guest token and the node line, the new-user offer was shown. */
    private void earlierSession() throws InterruptedException {
        ActivityController<YaYaHomeVpnActivity> first = Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup();
        TextView country = first.get().findViewById(R.id.tv_country_name);
        waitFor(() -> country.getText().length() > 0 && !SETTINGS.getAccessToken().isEmpty());
        // Clears this session's starts so the later counts begin from nothing.
        shadowOf(first.get()).clearNextStartedActivities();
        first.pause().stop().destroy();
        SETTINGS.setFirstEnterNewUser(true);
    }

    /** Opens the app as the launcher, a notification or a link does: welcome, then Home it routes to. */
    private static ActivityController<YaYaHomeVpnActivity> open(Intent launch) {
        // The intent is aimed at the welcome page with its extras and data kept, as a launcher,
        // notification or link would deliver it.
        launch.setClass(RuntimeEnvironment.getApplication(), YaYaWelcomeActivity.class);
        Activity welcome = Robolectric.buildActivity(YaYaWelcomeActivity.class, launch).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(YaYaHomeVpnActivity.class.getName(), next.getComponent().getClassName());
        // Home is built with the welcome page's own outgoing intent, so whatever it passed on
        // reaches Home.
        return Robolectric.buildActivity(YaYaHomeVpnActivity.class, next).setup();
    }

    /** How many times page was started since the last look. */
    private static int starts(Activity from, Class<?> page) {
        int n = 0;
        // Each read removes the intent from the queue, so a later call counts only newer starts;
        // intents without a component are skipped.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && page.getName().equals(i.getComponent().getClassName())) n++;
        }
        return n;
    }

    private boolean faLogged(String name) {
        // True if any logged event has this name.
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents().stream().anyMatch(e -> e.name.equals(name));
    }

    @Test
    public void notificationTap_premium_opensPremiumPageOnce() throws Exception {
        startServer(Paths.get(BackendServer.DATA_FILE));
        earlierSession();
        ActivityController<YaYaHomeVpnActivity> home = open(new Intent().putExtra("action", "premium"));
        // The push's premium action opens the product page exactly once and logs click_local_push.
        assertEquals(1, starts(home.get(), YaYaGoogleProductPage.class));
        assertTrue(faLogged("click_local_push"));
        SETTINGS.setReporttime(0L); // the next return is 10 s after the last upload: the push click goes out then
        home.pause().resume();
        // The pause and resume does not open the product page again.
        assertEquals(0, starts(home.get(), YaYaGoogleProductPage.class));
        // The resume's upload also logs the click to AppsFlyer.
        assertTrue(AppsFlyerLib.getInstance().getLoggedEvents().stream().anyMatch(e -> e.name.equals("click_local_push")));
    }

    @Test
    public void deepLink_showSignAlert_opensRewardSheet() throws Exception {
        startServer(Paths.get(BackendServer.DATA_FILE));
        earlierSession();
        ActivityController<YaYaHomeVpnActivity> home = open(new Intent().setData(Uri.parse("https://yaya.onelink.example/share?origin=mail")));
        assertEquals(0, starts(home.get(), YaYaFlowSignActivity.class)); // a link without a value opens nothing
        home = open(new Intent().setData(Uri.parse("https://yaya.onelink.example/share?deep_link_value=show_sign_alert")));
        // The show_sign_alert value opens the sign page once.
        assertEquals(1, starts(home.get(), YaYaFlowSignActivity.class));
    }

    @Test
    public void start_uploadsFcmTokenAndBehaviourQueue_keptOnErrorThenSentOnce() throws Exception {
        startServer(Paths.get(BackendServer.DATA_FILE));
        // Without earlierSession this is a fresh install, so start-up runs from the beginning.
        Robolectric.buildActivity(YaYaWelcomeActivity.class).setup(); // a fresh install: on to the first guide
        ActivityController<YaYaHomeVpnActivity> home = Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup();
        String fcm = FirebaseMessaging.getInstance().getToken().getResult();
        waitFor(() -> !SETTINGS.getUserid().isEmpty());
        // The server must hold this device's FCM token and a launch_app event for the new user id.
        waitFor(() -> fcm.equals(server.fcmToken(SETTINGS.getUserid())) && server.events(SETTINGS.getUserid()).contains("launch_app"));
        assertTrue(SETTINGS.getDataList().isEmpty());
        assertTrue(faLogged("launch_app"));

        // The start's uploads settle: the queue stays empty and no further upload comes in.
        for (int sent = -1, i = 0; i < 50 && (sent != server.calls("api/v1/SCV/FNB") || !SETTINGS.getDataList().isEmpty()); i++) {
            sent = server.calls("api/v1/SCV/FNB");
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A return to Home more than 10 s after the last upload sends what was queued since.
        YaYaApiReportHelper.get().pushShow();
        SETTINGS.setReporttime(System.currentTimeMillis() - 11_000);
        home.pause().resume();
        // The resume's upload empties the queue and renews the report time to within the last 10
        // s.
        waitFor(() -> server.events(SETTINGS.getUserid()).contains("show_local_push") && SETTINGS.getDataList().isEmpty()
                && SETTINGS.getReporttime() > System.currentTimeMillis() - 10_000);

        // A connect tap (once the node shows) sends it too; when the server can't be reached the
        // events stay queued.
        TextView node = home.get().findViewById(R.id.tv_country_name);
        waitFor(() -> node.length() > 0);
        // A server started and stopped at once gives an address on which nothing listens.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        SETTINGS.setIpaddress(gone.getAddress());
        YaYaApplication.Companion.setAppManage();
        YaYaApiReportHelper.get().pushShow();
        SETTINGS.setReporttime(0L);
        home.get().findViewById(R.id.con_round).performClick();
        // Right after the tap the queue is empty because the upload has taken the events; they
        // come back once the request to the dead address fails.
        assertTrue(SETTINGS.getDataList().isEmpty());
        waitFor(() -> SETTINGS.getDataList().stream().anyMatch(e -> "show_local_push".equals(e.getEvent())));

        // The server back: the next upload carries each queued event once.
        SETTINGS.setIpaddress(server.getAddress());
        YaYaApplication.Companion.setAppManage();
        SETTINGS.setReporttime(0L);
        home.pause().resume();
        waitFor(() -> SETTINGS.getDataList().isEmpty() && SETTINGS.getReporttime() > 0);
        // Two in all: one from the earlier resume and one from this resend, so the failed upload
        // did not add a duplicate.
        assertEquals(2, server.events(SETTINGS.getUserid()).stream().filter("show_local_push"::equals).count());
    }

    @Test
    public void chinaAddress_connectShowsChinaDialogUntilEasterEgg() throws Exception {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(BackendServer.DATA_FILE))));
        // Puts first in the data's countries list an entry with prefix 127. and country China, so
        // this loopback client is placed in China.
        data.getJSONArray("countries").add(0, new JSONObject().fluentPut("prefix", "127.").fluentPut("country", "China"));
        Path file = Files.createTempFile("backend-china", ".json");
        Files.write(file, data.toJSONString().getBytes());
        startServer(file);
        earlierSession();
        YaYaHomeVpnActivity home = Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup().get();
        TextView country = home.findViewById(R.id.tv_country_name);
        // Waits until the stored country is China and Home shows a node.
        waitFor(() -> "China".equals(SETTINGS.getCountry()) && country.getText().length() > 0);

        home.findViewById(R.id.con_round).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With the country China, a connect tap shows the China dialog instead of connecting.
        assertEquals(home.getString(R.string.yaya_dialog_china_title), ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.dismiss();

        SETTINGS.setEasteregg(true);
        home.findViewById(R.id.con_round).performClick();
        // With the easter egg set, a tap skips the dialog: the old dialog stays closed and the VPN
        // permission request starts with code 666.
        assertFalse(dialog.isShowing());
        assertEquals(666, shadowOf(home).getNextStartedActivityForResult().requestCode); // on to the VPN permission
    }

    @Test
    public void userInfo_redrawsStaleVipStateAsFree() throws Exception {
        startServer(Paths.get(BackendServer.DATA_FILE));
        earlierSession();
        // Vip state 1 is stored from before, while the server knows the user as free.
        SETTINGS.setVipState(1); // stored from before; the server knows the user as free
        YaYaHomeVpnActivity home = Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup().get();
        View buyVip = home.findViewById(R.id.con_vip_next);
        View vipInfo = home.findViewById(R.id.yaya_vip_info);
        // The refresh stores 0, shows the buy-VIP row and hides the VIP info.
        waitFor(() -> SETTINGS.getVipState() == 0 && buyVip.getVisibility() == View.VISIBLE && vipInfo.getVisibility() == View.GONE);
    }
}
