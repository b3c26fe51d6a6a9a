/*
 * Stand-in for ics-openvpn's OpenVPNService (the device's OpenVPN process and its management
 * interface). startVPN checks the client configuration text the app built (remote host and port,
 * auth-user-pass with its credentials, the internal address of `ifconfig`), brings up a tun
 * interface with that address (com.prinodor.stub.tun.TunDevice) and reports CONNECTED through
 * VpnStatus, then the tunnel's byte counts once a second, as the management interface does.
 * getManagement() is static here, as the app calls it. No traffic leaves this machine.
 */
package de.blinkt.openvpn.core;

import com.prinodor.stub.tun.TunDevice;

import java.io.IOException;

public class OpenVPNService implements OpenVPNManagement {
    private static OpenVPNService management;

    private volatile TunDevice tun;

    public static OpenVPNManagement getManagement() {
        return management;
    }

    /** Starts a connection for the configuration; a running one is stopped first. */
    public static synchronized void startVPN(String config, String username, String password) {
        if (management != null) management.stopVPN(true);
        OpenVPNService service = new OpenVPNService();
        management = service;
        VpnStatus.updateState("CONNECTING", "", VpnStatus.ConnectionStatus.LEVEL_START);
        new Thread(() -> service.run(config, username, password), "openvpn").start();
    }

    private void run(String config, String username, String password) {
        String host = null, port = null, address = null;
        boolean auth = false;
        // Only the remote, ifconfig and auth-user-pass lines are read, and every other line is
        // ignored; real OpenVPN stops with an error on an unrecognized option.
        for (String line : config.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("remote") && words.length >= 3) {
                host = words[1];
                port = words[2];
            } else if (words[0].equals("ifconfig") && words.length >= 2) {
                address = words[1];
            } else if (words[0].equals("auth-user-pass")) {
                auth = true;
            }
        }
        TunDevice device;
        VpnStatus.ConnectionStatus level = VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED;
        try {
            TunDevice.require("remote host", host);
            TunDevice.port(port);
            if (!auth) throw new IOException("no auth-user-pass");
            // An IOException from the two credential checks below is reported as AUTH_FAILED,
            // whereas real OpenVPN reports AUTH_FAILED when the server rejects the credentials;
            // this stub never contacts a server.
            level = VpnStatus.ConnectionStatus.LEVEL_AUTH_FAILED;
            TunDevice.require("username", username);
            TunDevice.require("password", password);
            level = VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED;
            device = TunDevice.up(address);
        } catch (IOException e) {
            stopped(level == VpnStatus.ConnectionStatus.LEVEL_AUTH_FAILED ? "AUTH_FAILED" : "NOPROCESS", e.getMessage(), level);
            return;
        }
        synchronized (OpenVPNService.class) {
            if (management != this) {
                device.down();
                return;
            }
            tun = device;
        }
        VpnStatus.updateState("CONNECTED", device.getName(), VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
        try {
            while (tun == device) {
                Thread.sleep(1000);
                if (tun == device) VpnStatus.updateByteCount(device.rxBytes(), device.txBytes());
            }
        } catch (InterruptedException ignored) {
        }
    }

    private void stopped(String state, String reason, VpnStatus.ConnectionStatus level) {
        synchronized (OpenVPNService.class) {
            if (management == this) management = null;
        }
        VpnStatus.updateState(state, reason, level);
    }

    @Override
    public boolean stopVPN(boolean replaceConnection) {
        TunDevice device;
        synchronized (OpenVPNService.class) {
            if (management != this) return false;
            management = null;
            device = tun;
            tun = null;
        }
        new Thread(() -> {
            if (device != null) device.down();
            if (!replaceConnection) {
                VpnStatus.updateState("NOPROCESS", "stopped", VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        }, "openvpn-stop").start();
        return true;
    }
}
