/*
 * A protocol entry: the item type of getProtocolList's reply and also a Room table read and
 * written through ServerDao.
 */
package com.prinodor.base.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class YaYaProtocolDataModel {
    /**
     * protocolId is the key, so ServerDao.insertServerProtocol's REPLACE strategy overwrites a row
     * with the same id instead of failing.
     */
    @PrimaryKey
    private int protocolId;
    private String protocolName;
    private int selectStatus;

    public int getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(int protocolId) {
        this.protocolId = protocolId;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }
}
