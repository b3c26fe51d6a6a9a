/*
 * The reply of HomeYaYaService.getUserInfo: the user's id, VIP status and expiry, and two
 * free-trial figures.
 */
package com.prinodor.base.model;

public class YaYaUserInfoModel {
    private String userId;
    private Integer vipStatus;
    private Long expiryTimeMillis;
    /**
     * A primitive int that reads 0 when unset, while appFreeTrialOneTime below is boxed and stays
     * null. AppYaYaSettings has the same split, with appFreeTimes as Int and appFreeONETime as
     * Int?.
     */
    private int appFreeTrialCnt;
    private Integer appFreeTrialOneTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

    public Long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public void setExpiryTimeMillis(Long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }

    public int getAppFreeTrialCnt() {
        return appFreeTrialCnt;
    }

    public void setAppFreeTrialCnt(int appFreeTrialCnt) {
        this.appFreeTrialCnt = appFreeTrialCnt;
    }

    public Integer getAppFreeTrialOneTime() {
        return appFreeTrialOneTime;
    }

    public void setAppFreeTrialOneTime(Integer appFreeTrialOneTime) {
        this.appFreeTrialOneTime = appFreeTrialOneTime;
    }
}
