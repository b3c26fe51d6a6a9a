/*
 * Stand-in for strongSwan Android's VpnStateService with its charon daemon: connect checks the
 * profile (gateway and port, EAP username and password, pre-shared key) and brings up a tun
 * interface with the virtual IP (com.prinodor.stub.tun.TunDevice) on the daemon's thread; every
 * change of state or error state goes to the registered listeners, on that thread. getTraffic
 * gives the interface's byte counters. No traffic leaves this machine.
 */
package org.strongswan.android.logic;

import com.prinodor.stub.tun.TunDevice;

import org.strongswan.android.data.VpnProfile;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService {
    public enum State { DISABLED, CONNECTING, CONNECTED, DISCONNECTING }

    public enum ErrorState { NO_ERROR, AUTH_FAILED, LOOKUP_FAILED, GENERIC_ERROR }

    public interface VpnStateListener {
        void stateChanged();
    }

    private final List<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile State state = State.DISABLED;
    private volatile ErrorState errorState = ErrorState.NO_ERROR;
    private volatile String errorMessage = "";
    private TunDevice tun;
    private int attempt;

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public State getState() { return state; }

    public ErrorState getErrorState() { return errorState; }

    public String getErrorMessage() { return errorMessage; }

    public synchronized long[] getTraffic() {
        return tun == null ? new long[]{0, 0} : new long[]{tun.rxBytes(), tun.txBytes()};
    }

    public synchronized void connect(VpnProfile profile) {
        int id = ++attempt;
        set(State.CONNECTING, ErrorState.NO_ERROR, "");
        new Thread(() -> {
            // A failed gateway or port check is reported as LOOKUP_FAILED and a failed credential
            // check as AUTH_FAILED; in strongSwan these states come from a failed DNS lookup of
            // the gateway and from the gateway rejecting authentication, and neither of those
            // happens here.
            ErrorState error = ErrorState.LOOKUP_FAILED;
            try {
                TunDevice.require("gateway", profile.getGateway());
                TunDevice.port(profile.getPort() == null ? null : profile.getPort().toString());
                error = ErrorState.AUTH_FAILED;
                TunDevice.require("username", profile.getUsername());
                TunDevice.require("password", profile.getPassword());
                TunDevice.require("pre-shared key", profile.getPsk());
                error = ErrorState.GENERIC_ERROR;
                TunDevice device = TunDevice.up(profile.getVirtualIp());
                synchronized (this) {
                    if (id != attempt) {
                        device.down();
                        return;
                    }
                    tun = device;
                }
                set(State.CONNECTED, ErrorState.NO_ERROR, "");
            } catch (IOException e) {
                synchronized (this) {
                    if (id != attempt) return;
                }
                set(State.DISABLED, error, e.getMessage());
            }
        }, "charon").start();
    }

    public synchronized void disconnect() {
        attempt++;
        TunDevice device = tun;
        tun = null;
        set(State.DISCONNECTING, ErrorState.NO_ERROR, "");
        new Thread(() -> {
            if (device != null) device.down();
            set(State.DISABLED, ErrorState.NO_ERROR, "");
        }, "charon-stop").start();
    }

    private void set(State state, ErrorState errorState, String errorMessage) {
        this.state = state;
        this.errorState = errorState;
        this.errorMessage = errorMessage;
        for (VpnStateListener l : listeners) l.stateChanged();
    }
}
