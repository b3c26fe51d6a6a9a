/*
 * One server node: the item type of HomeYaYaService.getServiceYaYaList and a Room table cached
 * through ServerDao, which lists nodes by webId and looks one up by appNodeId. It implements
 * Serializable, so every field type here (boxed numbers, String, primitives) must stay
 * serializable for instances to be written whole.
 */
package com.prinodor.base.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class YaYaServerNodeModel implements Serializable {
    @PrimaryKey
    @NonNull
    private Integer appNodeId;
    /**
     * The sort key of getServersCountryList. As a primitive, an unset value reads 0 and sorts with
     * the other zeros.
     */
    private int webId;
    private Integer smartType;
    private Integer listType;
    private String title;
    private String subtitle;
    private String countryCode;
    private String groupname;
    private boolean groupShow;
    private Integer channelType;
    private String host;
    private String port;
    /**
     * Primitive, so a node without a timeout reads 0 here.
     */
    private int timeOut;

    public Integer getAppNodeId() {
        return appNodeId;
    }

    public void setAppNodeId(Integer appNodeId) {
        this.appNodeId = appNodeId;
    }

    public int getWebId() {
        return webId;
    }

    public void setWebId(int webId) {
        this.webId = webId;
    }

    public Integer getSmartType() {
        return smartType;
    }

    public void setSmartType(Integer smartType) {
        this.smartType = smartType;
    }

    public Integer getListType() {
        return listType;
    }

    public void setListType(Integer listType) {
        this.listType = listType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public boolean getGroupShow() {
        return groupShow;
    }

    public void setGroupShow(boolean groupShow) {
        this.groupShow = groupShow;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
