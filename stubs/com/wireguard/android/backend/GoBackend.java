/*
 * Stand-in for wireguard-android's GoBackend (the Go userspace WireGuard on the device's
 * VpnService). setState blocks as the real one does: UP checks the configuration (interface
 * private key and address, peer endpoint host:port and preshared key) and brings up a tun
 * interface with the address (com.prinodor.stub.tun.TunDevice); DOWN takes it down. Statistics
 * are that interface's byte counters. No traffic leaves this machine.
 */
package com.wireguard.android.backend;

import android.content.Context;

import com.prinodor.stub.tun.TunDevice;
import com.wireguard.config.Config;

import java.io.IOException;

public final class GoBackend {
    private TunDevice tun;
    private Tunnel current;

    public GoBackend(Context context) {
    }

    /**
     * Unlike the library, UP always rebuilds a running tunnel, requires the preshared key that
     * WireGuard treats as optional, and never calls a state callback.
     */
    public synchronized Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        if (tun != null) {
            tun.down();
            tun = null;
            current = null;
        }
        if (state == Tunnel.State.DOWN) return Tunnel.State.DOWN;
        TunDevice.require("private key", config.get("Interface", "PrivateKey"));
        String endpoint = TunDevice.require("endpoint", config.get("Peer", "Endpoint"));
        int colon = endpoint.lastIndexOf(':');
        if (colon <= 0) throw new IOException("bad endpoint " + endpoint);
        TunDevice.port(endpoint.substring(colon + 1));
        TunDevice.require("preshared key", config.get("Peer", "PresharedKey"));
        tun = TunDevice.up(config.get("Interface", "Address"));
        current = tunnel;
        return Tunnel.State.UP;
    }

    public synchronized Statistics getStatistics(Tunnel tunnel) {
        return tunnel == current && tun != null ? new Statistics(tun.rxBytes(), tun.txBytes()) : new Statistics(0, 0);
    }
}
