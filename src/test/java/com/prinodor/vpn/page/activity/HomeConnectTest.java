/*
 * Drives Home's connect button under Robolectric against a BackendServer on a free local port,
 * then checks four things: the per-path call counts, the saved settings, the real tun interface
 * and Home's views. setUp points the settings at the server and waits until Home shows the United
 * States node with flow left. Tests then go through connect(), tapConnect() and
 * awaitDisconnected(). tearDown disconnects and removes any interface still holding a 10.7.
 * address, so the next test's interface checks start from none. Wall-clock work is waited out with
 * Thread.sleep or waitFor, while delays posted to the paused main looper are run with idleFor.
 */
package com.prinodor.vpn.page.activity;

import static com.prinodor.vpn.page.activity.FlowAndServerPagesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prinodor.base.VPNManager;
import com.prinodor.base.model.YaYaServerNodeModel;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.viewmodel.YaYaViewModel;
import com.prinodor.stub.backend.BackendServer;
import com.prinodor.vpn.R;
import com.prinodor.vpn.application.YaYaApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.time.Duration;
import java.util.Collections;

/** Connect and disconnect through Home's button, as a free user, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeConnectTest {
    /**
     * Paths whose call counts the tests read: NODE is the node request retried up to 4 times,
     * DISCONNECT the notice sent on disconnect, LIST the server list that a node error reloads.
     */
    private static final String NODE = "api/v1/KIlo/LOPi", DISCONNECT = "api/v1/QWE/ASD", LIST = "api/v1/NHY/MJUj";

    private BackendServer server;
    private ActivityController<YaYaHomeVpnActivity> controller;
    private YaYaHomeVpnActivity home;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; getAddress then gives what the settings
        // store.
        server = BackendServer.start(0);
        AppYaYaSettings.INSTANCE.setIpaddress(server.getAddress());
        // Every setIpaddress in these tests is followed by this call before any request goes out.
        YaYaApplication.Companion.setAppManage();
        ShadowVpnService.setPrepareResult(null); // the VPN permission was granted before
        // setup() runs Home through create, start, resume and visible, so its start-up requests
        // are already on their way.
        controller = Robolectric.buildActivity(YaYaHomeVpnActivity.class).setup();
        home = controller.get();
        TextView country = home.findViewById(R.id.tv_country_name);
        // Every test assumes this state: the default node is the US one and remaining flow is
        // above zero, so a tap goes straight to the node request.
        waitFor(() -> "United States".contentEquals(country.getText()) && AppYaYaSettings.INSTANCE.getUserRemainFlow() > 0);
    }

    @After
    public void tearDown() throws Exception {
        VPNManager.INSTANCE.disconnect();
        // Waits up to 100 × 20 ms = 2 s for the tunnel to go after disconnect.
        for (int i = 0; i < 100 && tun() != null; i++) Thread.sleep(20);
        NetworkInterface left = tun();
        // An interface left behind is deleted with ip link and awaited, because tun() would
        // otherwise find it in the next test.
        if (left != null) new ProcessBuilder("ip", "link", "del", left.getName()).start().waitFor();
        FlowAndServerPagesTest.stop(server);
    }

    /** The tun interface carrying one of the seed nodes' internal addresses (10.7.x.x). */
    private static NetworkInterface tun() throws Exception {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                if (a.getHostAddress().startsWith("10.7.")) return ni;
            }
        }
        return null;
    }

    private void tapConnect() {
        home.findViewById(R.id.con_round).performClick();
    }

    private void connect() throws Exception {
        tapConnect();
        waitFor(VPNManager.INSTANCE::isVPNActive);
        // Tests that tap again right after connecting rely on this idle; without it the second tap
        // would land on a disabled button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the button is enabled again
    }

    private void awaitDisconnected() throws Exception {
        // Done only when the interface is gone and Home has also redrawn: button enabled and timer
        // hidden. tun()'s checked exception is rethrown as AssertionError so a failed scan fails
        // the test.
        waitFor(() -> {
            try {
                return tun() == null && home.findViewById(R.id.con_round).isEnabled()
                        && home.findViewById(R.id.tv_con_time).getVisibility() == View.GONE; // Home has heard the drop
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertFalse(VPNManager.INSTANCE.isVPNActive());
        assertEquals(View.GONE, home.findViewById(R.id.tv_con_time).getVisibility());
    }

    /** The node the server list page hands back to Home. */
    private void pick(int id, String title) {
        // The model carries list type 0 and smart type 1 with the given id and title, as the list
        // page's result would.
        YaYaServerNodeModel node = new YaYaServerNodeModel();
        node.setAppNodeId(id);
        node.setListType(0);
        node.setSmartType(1);
        node.setTitle(title);
        home.findViewById(R.id.con_select_country).performClick();
        // The country row must start the list page for result; a null here would fail at
        // list.intent.
        ShadowActivity.IntentForResult list = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("server", node));
    }

    @Test
    public void tapConnect_freeNode_tunnelUpWithTimerAndSpeedLine() throws Exception {
        // One tap makes exactly one node request, gives channel 0 and brings up an interface at
        // 10.7.0.2.
        connect();
        assertEquals(1, server.calls(NODE));
        assertEquals(0, AppYaYaSettings.INSTANCE.getChanneltype()); // the US node's own channel: OpenVPN
        assertNotNull(NetworkInterface.getByInetAddress(InetAddress.getByName("10.7.0.2")));
        TextView timer = home.findViewById(R.id.tv_con_time);
        assertEquals(View.VISIBLE, timer.getVisibility());
        home.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE); // Robolectric leaves the window GONE
        Thread.sleep(1100); // the timer reads the wall clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // About 1.1 s of wall time and 1 s of looper time give exactly one second on the timer.
        assertEquals("00:00:01", timer.getText().toString());
        waitFor(() -> AppYaYaSettings.INSTANCE.getDownload() != null && AppYaYaSettings.INSTANCE.getDownload().endsWith("bps"));
        // Home splits the stored download string into a number view and a unit view; joined, they
        // must equal it.
        String shown = ((TextView) home.findViewById(R.id.tv_download)).getText() + "" + ((TextView) home.findViewById(R.id.tv_down_unit)).getText();
        assertEquals(AppYaYaSettings.INSTANCE.getDownload(), shown);
    }

    @Test
    public void homeClosedWhileConnected_trafficPollingStops() throws Exception {
        connect();
        String remain = "api/v1/flow/remain";
        // One remaining-flow request is awaited first so polling is known to have started.
        waitFor(() -> server.calls(remain) == 1);
        controller.pause().stop().destroy();
        // Two minutes of looper time plus 300 ms of wall time for a request already in flight; the
        // count staying at 1 shows that polling ended with Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Thread.sleep(300);
        assertEquals(1, server.calls(remain));
    }

    @Test
    public void tapAgain_serverGetsNotice_tunnelGoes() throws Exception {
        connect();
        // A tap while connected disconnects and must send exactly one notice.
        tapConnect();
        awaitDisconnected();
        assertEquals(1, server.calls(DISCONNECT));
    }

    @Test
    public void eachProtocolTheServerStores_itsClientConnects() throws Exception {
        YaYaViewModel vm = new YaYaViewModel();
        // A no-op observer keeps the LiveData observed for the whole loop.
        vm.getSelectProtocalData().observeForever(r -> { });
        for (int protocol = 0; protocol <= 2; protocol++) {
            // Resetting to null before each request lets waitFor see only this round's reply.
            vm.getSelectProtocalData().setValue(null);
            vm.selectProtocal(protocol);
            waitFor(() -> vm.getSelectProtocalData().getValue() != null);
            connect();
            // Protocols 0, 1 and 2 are each stored as the channel type and each connects; every
            // round ends disconnected, so the next connect starts clean.
            assertEquals(protocol, AppYaYaSettings.INSTANCE.getChanneltype());
            assertEquals(View.VISIBLE, home.findViewById(R.id.tv_con_time).getVisibility());
            tapConnect();
            awaitDisconnected();
        }
    }

    @Test
    public void switchNodeWhileConnected_disconnectsAndConnectsTheNewNode() throws Exception {
        connect();
        pick(102, "Germany");
        // Picking a node while connected first sends one disconnect notice and waits for the
        // device VPN to drop.
        waitFor(() -> server.calls(DISCONNECT) == 1 && !VPNManager.INSTANCE.isDeviceVPNActive());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the new node is asked for 1 s later
        waitFor(VPNManager.INSTANCE::isVPNActive);
        assertNotNull(NetworkInterface.getByInetAddress(InetAddress.getByName("10.7.0.3")));
        assertEquals(1, AppYaYaSettings.INSTANCE.getChanneltype()); // Germany's own channel: WireGuard
        assertEquals("Germany", ((TextView) home.findViewById(R.id.tv_country_name)).getText().toString());
    }

    @Test
    public void disconnectFromNotification_thenConnectAnotherNode_tunnelUp() throws Exception {
        connect();
        // The same action the notification button sends; Home must treat it as a full disconnect.
        home.sendBroadcast(new Intent("notification_button1_click"));
        awaitDisconnected();
        // After a disconnect from outside Home, picking and connecting another node must still
        // bring up its tunnel.
        pick(102, "Germany");
        connect();
        assertNotNull(NetworkInterface.getByInetAddress(InetAddress.getByName("10.7.0.3")));
    }

    /** Node request retry: errors are asked again at once up to 4 requests, then the code is handled. */
    @Test
    public void nodeGoneFromServer_fourRequestsThenOfflineToastAndListReload() throws Exception {
        // Taken as a baseline, since Home already loaded the list during setUp.
        int lists = server.calls(LIST);
        pick(104, "Mexico"); // a row of an older list: the server answers 810100
        tapConnect();
        waitFor(() -> home.getString(R.string.yaya_server_node_offline).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly 4 node requests: the first try plus the immediate retries, and the toast comes
        // only after the last.
        assertEquals(4, server.calls(NODE));
        waitFor(() -> server.calls(LIST) > lists);
        // Five more seconds of looper time must bring no fifth request, and the button must be
        // usable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // no further request is due
        assertEquals(4, server.calls(NODE));
        assertTrue(home.findViewById(R.id.con_round).isEnabled());
    }

    /** An email user's token ended: after the 4th refusal the login page opens and Home can connect again. */
    @Test
    public void nodeRefusedForEndedToken_emailUser_loginOpensAndConnectIsFree() throws Exception {
        AppYaYaSettings.INSTANCE.setEmail("ann@mail.test");
        // The server refuses the node request for this token, which sends the email user down the
        // token-timeout path.
        AppYaYaSettings.INSTANCE.setAccessToken("ended");
        tapConnect();
        waitFor(() -> home.getString(R.string.yaya_token_timeout_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.calls(NODE));
        // The login page is started after the fourth refusal, and the button is enabled again.
        assertEquals(YaYaLoginPageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.findViewById(R.id.con_round).isEnabled());
        home.findViewById(R.id.con_select_country).performClick();
        // The country row still starts its page for result, with request code 888.
        assertEquals(888, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    /** VPN connect retry (2 tries, 10 s apart, failures ignored) and the 30 s timeout that ends it. */
    @Test
    public void nodeWithoutCredentials_twoTriesThenTimeoutToast() throws Exception {
        // Canada's node has no credentials, so each connect try stores the failure reason
        // AUTH_FAILED: no password.
        pick(103, "Canada");
        tapConnect();
        String failed = "AUTH_FAILED: no password";
        waitFor(() -> failed.equals(AppYaYaSettings.INSTANCE.getConvpnfailreason()));
        // A failed try shows no toast and keeps the button disabled while retries remain.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(home.findViewById(R.id.con_round).isEnabled());

        // The reason is cleared so that the second try's write can be seen.
        AppYaYaSettings.INSTANCE.setConvpnfailreason("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> failed.equals(AppYaYaSettings.INSTANCE.getConvpnfailreason())); // the second try
        AppYaYaSettings.INSTANCE.setConvpnfailreason("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Ten more seconds plus a settled looper leave the reason empty, so only 2 tries are made.
        assertEquals("", AppYaYaSettings.INSTANCE.getConvpnfailreason()); // no third try
        assertNull(ShadowToast.getLatestToast());

        // This reaches 30 s after the tap: the timeout ends the attempt with its toast and
        // disconnect type, the button is enabled again and no tunnel is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(home.getString(R.string.yaya_convpn_30s_timeout), ShadowToast.getTextOfLatestToast());
        assertEquals("link_timeout_30_dis", AppYaYaSettings.INSTANCE.getDisvpntype());
        assertTrue(home.findViewById(R.id.con_round).isEnabled());
        assertNull(tun());
    }
}
