/*
 * Scans the device's network interfaces for a site-local IPv4 address.
 */
package com.prinodor.base.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class YayaGetIpAddress {
    /** The device's LAN IPv4 address, "" when it has none. */
    public static String getYayaPrivateIP(Context context) {
        try {
            // Returns the first match in the order the system lists interfaces, so when several
            // interfaces have a LAN address, that order decides which one wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Site-local covers 10/8, 172.16/12 and 192.168/16; loopback, public and IPv6
                    // addresses are passed over.
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // getNetworkInterfaces may return null, which makes Collections.list throw. That case,
            // like any other failure, ends here and returns "".
            LogUtils.e("getYayaPrivateIP", e);
        }
        return "";
    }
}
