/*
 * Stand-in for wireguard-android's com.wireguard.config.Config: a wg-quick style configuration
 * ([Interface] and [Peer] sections of `Key = Value` lines), parsed for GoBackend's checks.
 */
package com.wireguard.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class Config {
    private final Map<String, String> values = new HashMap<>();

    /**
     * Unlike the library, any section name is accepted, and a later Peer section overwrites an
     * earlier one's keys instead of adding a peer.
     */
    public static Config parse(InputStream stream) throws IOException {
        Config config = new Config();
        String section = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1);
            } else if (line.contains("=") && section != null) {
                int eq = line.indexOf('=');
                config.values.put(section + "." + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                throw new IOException("bad line: " + line);
            }
        }
        return config;
    }

    /** A value of a section, e.g. get("Peer", "Endpoint"); null when absent. */
    public String get(String section, String key) {
        return values.get(section + "." + key);
    }
}
