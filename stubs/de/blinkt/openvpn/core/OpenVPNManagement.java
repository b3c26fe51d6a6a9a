/* Stand-in for ics-openvpn's OpenVPNManagement: the running connection's control. */
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    /** Stops the connection; returns false when it was not running. */
    boolean stopVPN(boolean replaceConnection);
}
