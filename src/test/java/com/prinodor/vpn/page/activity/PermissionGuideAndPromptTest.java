/*
 * Covers two flows. The first is the permission guide page: it shows an icon per permission and
 * asks for the next missing one on each Allow tap, with its own request code. The second is the
 * prompt that SuspendwindowService lays over the screen when a watched app comes to the front, and
 * whose tap opens Home. setUp points the settings at a fresh server and marks the user free with
 * vip state 0; tearDown stops the server. Each step reads the system state that the Robolectric
 * shadows of AppOpsManager, Settings, PowerManager, PackageManager, UsageStatsManager and
 * WindowManager are set to hold.
 */
package com.prinodor.vpn.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.vpn.R;
import com.prinodor.stub.backend.BackendServer;
import com.prinodor.vpn.application.YaYaApplication;
import com.prinodor.vpn.util.SuspendwindowService;
import com.prinodor.vpn.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/** The permission guide (usage access, overlay, battery) and the protection prompt over a watched app. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideAndPromptTest {

    private Context app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        AppYaYaSettings.INSTANCE.setIpaddress(server.getAddress());
        YaYaApplication.Companion.setAppManage();
        AppYaYaSettings.INSTANCE.setVipState(0);
    }

    @After
    public void tearDown() throws Exception {
        FlowAndServerPagesTest.stop(server);
    }

    private void grantUsageAccess() {
        // Grants the usage-stats app op for this app's uid and package; this is what the guide and
        // the watcher read as usage access.
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private static int icon(YaYaPermissionGuidePage page, int id) {
        // Reads the resource id the drawable was created from, so icons are compared by R.drawable
        // id.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void permissionGuide_showsStates_asksForNextMissing() {
        grantUsageAccess();
        ShadowSettings.setCanDrawOverlays(false);
        YaYaPermissionGuidePage page = Robolectric.buildActivity(YaYaPermissionGuidePage.class).setup().get();
        // Usage access is granted, while overlay and battery are missing, and the two missing ones
        // show different icons.
        assertEquals(R.drawable.yaya_permission_authorized, icon(page, R.id.img_app_usestate));
        assertEquals(R.drawable.yaya_permission_unselect, icon(page, R.id.img_app_over_otherapps));
        assertEquals(R.drawable.yaya_permission_unauthorized, icon(page, R.id.img_app_battery));
        TextView allow = page.findViewById(R.id.allow_permission_btn);
        assertEquals("Allow", allow.getText().toString());

        // The first Allow asks for the first missing permission, overlay, with code 1001.
        allow.performClick();
        ShadowActivity.IntentForResult overlay = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(1001, overlay.requestCode);
        // The shadow flag is set before the result comes back, so the page's recheck on return
        // sees the permission.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(page).receiveResult(overlay.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(R.drawable.yaya_permission_authorized, icon(page, R.id.img_app_over_otherapps));

        // The second tap moves on to battery, asking for this package by its package: URI with
        // code 1003.
        allow.performClick();
        ShadowActivity.IntentForResult battery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.intent.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), battery.intent.getData());
        assertEquals(1003, battery.requestCode);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(page).receiveResult(battery.intent, android.app.Activity.RESULT_OK, null);
        // With all three granted, the button reads Done and its tap closes the page.
        assertEquals("Done", allow.getText().toString());
        allow.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void watchedAppInFront_showsPrompt_tapOpensHome() {
        grantUsageAccess();
        ShadowSettings.setCanDrawOverlays(true);
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // Registers a mail activity answering ACTION_SENDTO with mailto in the default category;
        // getGmailPackageNmaeList builds its list from such activities.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sendTo);
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // A foreground event for the mail app is recorded now, so the watcher sees it as the app
        // in front.
        shadowOf(usage).addEvent("org.example.mail", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        YaYaHomeVpnActivity home = Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup().get();
        // Clears the activities that setup started, so the later read sees only what the prompt
        // tap starts.
        shadowOf(home).clearNextStartedActivities();

        Utils.INSTANCE.getGmailPackageNmaeList(home);
        Utils.INSTANCE.startSelectOther(home);
        // Four seconds of looper time let the watcher's posted checks run and start the service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent start = shadowOf((android.app.Application) app).getNextStartedService();
        // Skips started services until the one carrying the mail package in EXTRA_PACKAGE.
        while (start != null && !"org.example.mail".equals(start.getStringExtra(SuspendwindowService.EXTRA_PACKAGE))) {
            start = shadowOf((android.app.Application) app).getNextStartedService();
        }
        // The service is built with that very intent and given one start command, flags 0 and
        // start id 1.
        ServiceController<SuspendwindowService> service = Robolectric.buildService(SuspendwindowService.class, start).create().startCommand(0, 1);
        assertEquals("org.example.mail", AppYaYaSettings.INSTANCE.getOtherapppackagename());
        WindowManager windows = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        java.util.List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        // The prompt is the window view added last.
        View prompt = shown.get(shown.size() - 1);
        assertEquals(app.getString(R.string.yaya_protect_other_app_tip), ((TextView) prompt).getText().toString());
        prompt.performClick();
        // Tapping the prompt starts Home.
        assertEquals(YaYaHomeVpnActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        service.destroy();
    }
}
