/*
 * Stand-in for the tun interface a device's VpnService hands a VPN engine (VpnService.Builder
 * .establish()), shared by the engine stand-ins of ics-openvpn, WireGuard and strongSwan. It brings
 * up a real tun interface on this machine with `ip` (needs root) carrying the internal address,
 * and attaches a small holder process to it (perl, as the engine's tunnel reader), so the
 * interface is running: it reads what the kernel routes into the tunnel and drops it. Nothing is
 * ever sent anywhere. When its stdin closes (disconnect or the JVM's end) the holder deletes the
 * interface.
 */
package com.prinodor.stub.tun;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TunDevice {
    // Attaches to the tun device (TUNSETIFF, IFF_TUN|IFF_NO_PI), says "up", reads and drops packets
    // until stdin ends, then deletes the interface.
    private static final String HOLDER =
            "open(my $t, '+<', '/dev/net/tun') or die \"/dev/net/tun: $!\\n\";"
            + "my $r = pack('Z16 s', $ARGV[0], 0x1001); ioctl($t, 0x400454ca, $r) or die \"TUNSETIFF: $!\\n\";"
            + "$| = 1; print \"up\\n\";"
            + "my $in = ''; vec($in, fileno($t), 1) = 1; vec($in, 0, 1) = 1;"
            + "while (select(my $out = $in, undef, undef, undef) > 0) {"
            + "  if (vec($out, 0, 1)) { last unless sysread(STDIN, my $b, 1) }"
            + "  if (vec($out, fileno($t), 1)) { sysread($t, my $p, 65536) } }"
            + "close($t); exec('ip', 'link', 'del', $ARGV[0]);";

    private final String name;
    private final Process holder;

    private TunDevice(String name, Process holder) {
        this.name = name;
        this.holder = holder;
    }

    /** The engines' checks of a configuration value: present, and a port in range. */
    public static String require(String what, String value) throws IOException {
        if (value == null || value.trim().isEmpty()) throw new IOException("no " + what);
        return value.trim();
    }

    public static int port(String value) throws IOException {
        try {
            int port = Integer.parseInt(require("port", value));
            if (port > 0 && port < 65536) return port;
        } catch (NumberFormatException ignored) {
        }
        throw new IOException("bad port " + value);
    }

    /** Brings up the next free tunN with the address (a /32 unless a prefix is given). */
    public static synchronized TunDevice up(String address) throws IOException {
        require("internal address", address);
        int n = 0;
        while (new File("/sys/class/net/tun" + n).exists()) n++;
        String name = "tun" + n;
        ip("tuntap", "add", "dev", name, "mode", "tun");
        try {
            ip("addr", "add", address.contains("/") ? address : address + "/32", "dev", name);
            ip("link", "set", name, "up");
            Process holder = new ProcessBuilder("perl", "-e", HOLDER, name).redirectErrorStream(true).start();
            String said = new BufferedReader(new InputStreamReader(holder.getInputStream())).readLine();
            if (!"up".equals(said)) {
                holder.destroy();
                throw new IOException(name + ": " + said);
            }
            return new TunDevice(name, holder);
        } catch (IOException e) {
            ipQuietly("link", "del", name);
            throw e;
        }
    }

    public String getName() {
        return name;
    }

    public long rxBytes() {
        return counter("rx_bytes");
    }

    public long txBytes() {
        return counter("tx_bytes");
    }

    /** Ends the holder, which deletes the interface. */
    public void down() {
        try {
            holder.getOutputStream().close();
            holder.waitFor(5, TimeUnit.SECONDS);
        } catch (IOException | InterruptedException ignored) {
        }
        holder.destroy();
        if (new File("/sys/class/net/" + name).exists()) ipQuietly("link", "del", name);
    }

    private long counter(String file) {
        try {
            return Long.parseLong(Files.readString(new File("/sys/class/net/" + name + "/statistics/" + file).toPath()).trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    private static void ip(String... args) throws IOException {
        List<String> command = new ArrayList<>();
        command.add("ip");
        command.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes()).trim();
        try {
            if (p.waitFor() != 0) throw new IOException(String.join(" ", command) + ": " + output);
        } catch (InterruptedException e) {
            throw new IOException(String.join(" ", command) + ": interrupted");
        }
    }

    private static void ipQuietly(String... args) {
        try {
            ip(args);
        } catch (IOException ignored) {
        }
    }
}
