/*
 * A bean with one int, flow, which is 0 until set.
 */
package com.prinodor.base.model;

public class FlowRemainModel {
    private int flow;

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }
}
