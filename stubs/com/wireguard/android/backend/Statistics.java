/* Stand-in for wireguard-android's Statistics: a tunnel's byte counters. */
package com.wireguard.android.backend;

public final class Statistics {
    private final long rx, tx;

    /**
     * Fixed totals, whereas the library sums per-peer counters.
     */
    Statistics(long rx, long tx) {
        this.rx = rx;
        this.tx = tx;
    }

    public long totalRx() {
        return rx;
    }

    public long totalTx() {
        return tx;
    }
}
