package com.prinodor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prinodor.base.model.YaYaServerNodeModel;
import com.prinodor.base.net.TrafficManager;
import com.prinodor.base.settings.AppYaYaSettings;
import com.prinodor.base.utils.DisconnectRecevier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;

/** Connect and disconnect through VPNManager, each protocol's client and its engine stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VPNConnectTest {
    private static final String ADDRESS = "10.99.0.2";
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppYaYaSettings.INSTANCE.init(RuntimeEnvironment.getApplication());
        // What Home stores from the node answer.
        AppYaYaSettings.INSTANCE.setNick("yaya7");
        AppYaYaSettings.INSTANCE.setPw("node-secret");
        AppYaYaSettings.INSTANCE.setCertificate("node-psk");
        AppYaYaSettings.INSTANCE.setInaddress(ADDRESS);
        VPNManager.INSTANCE.init();
        VPNManager.INSTANCE.addConnectListener(new VPNManager.ConnectListener() {
            public void onFailed() { events.add("failed"); }
            public void onConnected() { events.add("connected"); }
            public void onDisconnect() { events.add("disconnected"); }
            public void onConnecting() { events.add("connecting"); }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (VPNManager.INSTANCE.isVPNActive()) {
            VPNManager.INSTANCE.disconnect();
            await("disconnected");
        }
        NetworkInterface left = tun();
        if (left != null) new ProcessBuilder("ip", "link", "del", left.getName()).start().waitFor();
    }

    @Test
    public void connectBringsUpTunnelAndReportsConnected() throws Exception {
        connect(0, "1194");
        assertTrue(VPNManager.INSTANCE.isVPNActive());
        assertTrue(tun().getName().startsWith("tun"));
        assertEquals("connecting", events.get(0));
    }

    @Test
    public void notificationButtonsHideThenDisconnect() throws Exception {
        connect(0, "1194");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        DisconnectRecevier receiver = new DisconnectRecevier();

        AppYaYaSettings.INSTANCE.setConvpntype(0);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("notification_button2_click"));
        assertEquals(0, shadowOf(nm).size());
        assertTrue(VPNManager.INSTANCE.isVPNActive());

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("notification_button1_click"));
        await("disconnected");
        assertNull(tun());
        assertFalse(VPNManager.INSTANCE.isVPNActive());
    }

    @Test
    public void wireGuardClientConnectsAndFeedsSpeedLine() throws Exception {
        connect(1, "51820");
        assertTrue(VPNManager.INSTANCE.isVPNActive());
        long[] speed = new long[1];
        TrafficManager.INSTANCE.setListener((rx, totalRx, tx, totalTx) -> speed[0]++);
        TrafficManager.INSTANCE.start();
        shadowOf(Looper.getMainLooper()).idle();
        TrafficManager.INSTANCE.stop();
        assertEquals(1, speed[0]);
    }

    @Test
    public void ikev2ClientConnects() throws Exception {
        connect(2, "500");
        assertTrue(VPNManager.INSTANCE.isVPNActive());
    }

    @Test
    public void nodeWithoutCredentialsFailsWithReason() throws Exception {
        AppYaYaSettings.INSTANCE.setPw(null);
        VPNManager.INSTANCE.connect(node(0, "1194"));
        await("failed");
        assertEquals("AUTH_FAILED: no password", AppYaYaSettings.INSTANCE.getConvpnfailreason());
        assertNull(tun());
        assertFalse(VPNManager.INSTANCE.isVPNActive());
    }

    private void connect(int channelType, String port) throws Exception {
        VPNManager.INSTANCE.connect(node(channelType, port));
        await("connected");
        assertNotNull(tun());
    }

    private static YaYaServerNodeModel node(int channelType, String port) {
        YaYaServerNodeModel node = new YaYaServerNodeModel();
        node.setAppNodeId(101);
        node.setTitle("United States");
        node.setChannelType(channelType);
        node.setHost("127.0.0.11");
        node.setPort(port);
        return node;
    }

    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!events.contains(event)) fail("no " + event + " in " + events + ": " + AppYaYaSettings.INSTANCE.getConvpnfailreason());
    }

    private static NetworkInterface tun() throws Exception {
        return NetworkInterface.getByInetAddress(InetAddress.getByName(ADDRESS));
    }
}
