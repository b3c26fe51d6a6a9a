/*
 * A plain bean of int counters plus the integer list signFlowList. Every int is 0 until set.
 */
package com.prinodor.base.model;

import java.util.List;

public class FlowDetailListModel {
    private int cardnum;
    private int sign;
    /**
     * signFlowList stays null until set, so readers must allow for null.
     */
    private List<Integer> signFlowList;
    private int initflow;
    private int signflow;
    private int flow;
    private int warningflow;

    public int getCardnum() {
        return cardnum;
    }

    public void setCardnum(int cardnum) {
        this.cardnum = cardnum;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<Integer> getSignFlowList() {
        return signFlowList;
    }

    /**
     * Stores the given list without copying it.
     */
    public void setSignFlowList(List<Integer> signFlowList) {
        this.signFlowList = signFlowList;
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

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public int getWarningflow() {
        return warningflow;
    }

    public void setWarningflow(int warningflow) {
        this.warningflow = warningflow;
    }
}
