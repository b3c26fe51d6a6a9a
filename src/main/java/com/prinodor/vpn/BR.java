/*
 * Holds binding variable ids; only the catch-all id zero exists.
 */
package com.prinodor.vpn;

public class BR {
  public static final int _all = 0;
}
