/*
 * A plain bean for a registration reply holding user id, access token, VIP status, expiry time,
 * email and nickname, each with a getter and setter.
 */
package com.prinodor.base.model;

public class EmailYaYaRegisterModel {
    private String userId;
    private String accessToken;
    /**
     * vipStatus is boxed, so a field missing from the reply stays null rather than 0; check it
     * before unboxing.
     */
    private Integer vipStatus;
    /**
     * Also boxed and null when absent, so comparing it as a long needs a null check first.
     */
    private Long expiryTimeMillis;
    private String email;
    private String nickname;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
