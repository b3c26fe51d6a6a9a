/*
 * A plain bean for an email login reply holding access token, user id, VIP status, free-trial
 * fields, nickname and expiry time, each with a getter and setter.
 */
package com.prinodor.base.model;

public class YaYaEmailLoginModel {
    private String accessToken;
    private String userId;
    /**
     * Boxed, so an absent value reads null and must be checked before unboxing.
     */
    private Integer vipStatus;
    /**
     * appFreeTrialCnt is a primitive int, so when absent it reads 0, while the boxed fields around
     * it read null.
     */
    private int appFreeTrialCnt;
    /**
     * Boxed like vipStatus, so it is null when absent.
     */
    private Integer appFreeTrialOneTime;
    private String nickname;
    /**
     * A boxed Long that is null when absent; check it before treating it as a number.
     */
    private Long expiryTimeMillis;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public void setExpiryTimeMillis(Long expiryTimeMillis) {
        this.expiryTimeMillis = expiryTimeMillis;
    }
}
