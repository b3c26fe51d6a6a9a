/*
 * A bean with one ip string, null until set.
 */
package com.prinodor.base.model;

public class YaYaAddressIPModel {
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
