/* Stand-in for wireguard-android's Tunnel: the app's named tunnel that GoBackend brings up. */
package com.wireguard.android.backend;

public interface Tunnel {
    /**
     * The library's enum also has TOGGLE.
     */
    enum State { DOWN, UP }

    String getName();
}
