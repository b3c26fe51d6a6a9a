/*
 * Runs the app under Robolectric against a BackendServer that is started before each test and
 * stopped after it. One test launches the app twice. The first launch shows the guide, whose pager
 * swaps its buttons, and tapping the basic option stores a token and asks for the home page. The
 * second launch then reaches home with free data and a country filled in. Another test aims the
 * main address at a dead server and the backup at the live one, then waits for the switch and a
 * guest token. The last test feeds an address list through a system property and checks which
 * entries become main and backup.
 */
package com.prinodor.vpn.page.activity;

import static com.prinodor.vpn.page.activity.FlowAndServerPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.stub.backend.BackendServer;
import com.prinodor.vpn.R;
import com.prinodor.vpn.StartApp;
import com.prinodor.vpn.application.YaYaApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import android.os.Looper;
import static org.robolectric.Shadows.shadowOf;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The app opened as a user opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() throws Exception {
        FlowAndServerPagesTest.stop(server);
    }

    @Test
    public void firstLaunchOpensFirstGuide_laterLaunchOpensHomeWithTheFreeUsersState() throws Exception {
        StartApp.pointAt(server);
        List<Activity> first = StartApp.launch();
        assertEquals(YaYaFirstGuidePageActivity.class, first.get(0).getClass());
        List<String> guide = StartApp.texts(first.get(0).getWindow().getDecorView(), new ArrayList<>());
        assertTrue(guide.toString(), guide.contains("Free for 3 days, then $83.99 per year. Cancel anytime."));
        assertTrue(first.get(0).findViewById(R.id.smart_bugvip_btn).isShown());
        assertTrue(first.get(0).findViewById(R.id.smart_lin).isShown());
        assertFalse(first.get(0).findViewById(R.id.smart_basic).isShown());
        ((ViewPager) first.get(0).findViewById(R.id.viewpager)).setCurrentItem(1);
        assertFalse(first.get(0).findViewById(R.id.smart_lin).isShown());
        assertTrue(first.get(0).findViewById(R.id.smart_basic).isShown());
        first.get(0).findViewById(R.id.smart_basic).performClick();
        // The tap does not really start the home page under Robolectric; the started intent is
        // recorded, so getNextStartedActivity reads the class it would have opened.
        assertEquals(YaYaHomeVpnActivity.class.getName(), shadowOf(first.get(0)).getNextStartedActivity().getComponent().getClassName());
        // The token has to be stored by now, because the second launch below is expected to reach
        // the home page rather than the guide.
        assertFalse(TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken()));

        // A launch can return several activities, so home is picked by type; get throws if none is
        // home, which fails the test.
        Activity home = StartApp.launch().stream().filter(a -> a instanceof YaYaHomeVpnActivity).findFirst().get();
        assertEquals("Free data left: 500 MB >", ((TextView) home.findViewById(R.id.yaya_home_free_flow)).getText().toString());
        assertEquals("United States", ((TextView) home.findViewById(R.id.tv_country_name)).getText().toString());
        assertEquals("United States", AppYaYaSettings.INSTANCE.getNodeCountry());
        assertEquals("Connect", ((TextView) home.findViewById(R.id.tv_btn_status)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_swtich).getVisibility());
    }

    @Test
    public void tokenCallFailing_switchesToTheBackupAddress_whereTheNextCallGetsAGuestToken() throws Exception {
        // A server that is started and stopped at once gives an address that no longer answers, so
        // calls to the main address fail.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        AppYaYaSettings.INSTANCE.setIpaddress(gone.getAddress());
        AppYaYaSettings.INSTANCE.setIpaddressbak(server.getAddress());
        YaYaApplication.Companion.setAppManage();

        ActivityController<YaYaHomeVpnActivity> home = Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup();
        // waitFor polls until the app has made the backup address its main one.
        waitFor(() -> server.getAddress().equals(AppYaYaSettings.INSTANCE.getIpaddress()));
        // The switch alone brings no token; only the later call below produces one.
        assertTrue(TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken()));

        // Pausing and resuming the page makes the next call, which now goes to the backup address
        // and returns a guest token.
        home.pause().resume();
        waitFor(() -> !TextUtils.isEmpty(AppYaYaSettings.INSTANCE.getAccessToken()));
        TextView country = home.get().findViewById(R.id.tv_country_name);
        waitFor(() -> "United States".equals(country.getText().toString()));
    }

    @Test
    public void remoteConfigList_pointsTheAppAtItsFirstAddressAndTheBackupAtItsSecond() throws Exception {
        BackendServer backup = BackendServer.start(0);
        // The first entry of the list is the live server and the second is the backup, so the
        // asserts can tell which slot each one landed in.
        System.setProperty("yaya_ip_list", "[{\"ip\":\"" + server.getAddress() + "\"},{\"ip\":\"" + backup.getAddress() + "\"}]");
        try {
            // The app starts out aimed at the backup, so a main address equal to server can only
            // come from the list.
            StartApp.pointAt(backup);
            Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup();
            // Idling the main looper lets posted work, such as applying the list, finish before
            // the asserts.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(server.getAddress(), AppYaYaSettings.INSTANCE.getIpaddress());
            assertEquals(backup.getAddress(), AppYaYaSettings.INSTANCE.getIpaddressbak());

            // An entry without an address is skipped; the next one still becomes the backup.
            System.setProperty("yaya_ip_list", "[{\"host\":\"none\"},{\"ip\":\"" + server.getAddress() + "\"}]");
            Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(server.getAddress(), AppYaYaSettings.INSTANCE.getIpaddressbak());
        } finally {
            // Cleared in finally so that the list never leaks into later tests running in the same
            // JVM.
            System.clearProperty("yaya_ip_list");
            backup.stop();
        }
    }
}
