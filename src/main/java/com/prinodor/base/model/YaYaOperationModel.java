/*
 * Holds the reply of HomeYaYaService.getConnectServerNode: the account's expiry and VIP status
 * plus the addresses, credentials and timing of the node to connect to. Each field has a plain
 * getter and setter with no checks or conversions. The boxed fields (Long, Integer) stay null
 * until set, so callers must test them before unboxing. The primitive ones (servertime,
 * requesttime, retryCount) read 0 instead.
 */
package com.prinodor.base.model;

public class YaYaOperationModel {
    private Long expiryTimeMillis;
    private Integer vipStatus;
    private String protocol;
    private String remotePassword;
    private String psk;
    private String remoteHost;
    private String internalIp;
    private String publicIp;
    /**
     * A String, as is YaYaServerNodeModel.port, so a caller that needs a number must parse it and
     * handle a null or non-numeric value.
     */
    private String remotePort;
    private Integer channelType;
    /**
     * Primitive long, so an unset value cannot be told apart from a real 0. The same holds for
     * requesttime and retryCount below.
     */
    private long servertime;
    private long requesttime;
    private int retryCount;

    public Long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public void setExpiryTimeMillis(Long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getRemotePassword() {
        return remotePassword;
    }

    public void setRemotePassword(String remotePassword) {
        this.remotePassword = remotePassword;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }

    public String getPublicIp() {
        return publicIp;
    }

    public void setPublicIp(String publicIp) {
        this.publicIp = publicIp;
    }

    public String getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public long getServertime() {
        return servertime;
    }

    public void setServertime(long servertime) {
        this.servertime = servertime;
    }

    public long getRequesttime() {
        return requesttime;
    }

    public void setRequesttime(long requesttime) {
        this.requesttime = requesttime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
