/*
 * A Room entity: each instance is a row in a table named after the class and keyed by cardId.
 */
package com.prinodor.base.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class FlowCardModel {
    /**
     * cardId is the primary key, so two cards with the same cardId cannot both be stored.
     */
    @PrimaryKey
    private int cardId;
    /**
     * Room reads and writes the private fields through these getters and setters, so each field
     * needs both.
     */
    private boolean state;
    private String flownum;
    private String cardtime;
    private int sign;
    private int initflow;
    private int signflow;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    /**
     * Room accepts this get-prefixed getter for the boolean field state.
     */
    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getFlownum() {
        return flownum;
    }

    public void setFlownum(String flownum) {
        this.flownum = flownum;
    }

    public String getCardtime() {
        return cardtime;
    }

    public void setCardtime(String cardtime) {
        this.cardtime = cardtime;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getInitflow() {
        return initflow;
    }

    public void setInitflow(int initflow) {
        this.initflow = initflow;
    }

    public int getSignflow() {
        return signflow;
    }

    public void setSignflow(int signflow) {
        this.signflow = signflow;
    }
}
