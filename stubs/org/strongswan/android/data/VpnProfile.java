/*
 * Stand-in for strongSwan Android's VpnProfile: an IKEv2 connection (gateway, port, EAP
 * username/password, pre-shared key) plus the virtual IP the tunnel carries.
 */
package org.strongswan.android.data;

public class VpnProfile {
    private String gateway, username, password, psk, virtualIp;
    private Integer port;

    public String getGateway() { return gateway; }
    public void setGateway(String gateway) { this.gateway = gateway; }
    public Integer getPort() { return port; }
    public void setPort(Integer port) { this.port = port; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
    public String getVirtualIp() { return virtualIp; }
    public void setVirtualIp(String virtualIp) { this.virtualIp = virtualIp; }
}
