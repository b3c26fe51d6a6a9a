/*
 * A bean of three ints, signflow, initflow and sign, each 0 until set.
 */
package com.prinodor.base.model;

public class FlowDetailModel {
    private int signflow;
    private int initflow;
    private int sign;

    public int getSignflow() {
        return signflow;
    }

    public void setSignflow(int signflow) {
        this.signflow = signflow;
    }

    public int getInitflow() {
        return initflow;
    }

    public void setInitflow(int initflow) {
        this.initflow = initflow;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
