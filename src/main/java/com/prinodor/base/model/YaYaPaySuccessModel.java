/*
 * The reply of HomeYaYaService.getPayGoogleResult: a VIP status and expiry, both boxed and so null
 * until set.
 */
package com.prinodor.base.model;

public class YaYaPaySuccessModel {
    private Integer vipStatus;
    private Long vipExpire;

    public Integer getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(Integer vipStatus) {
        this.vipStatus = vipStatus;
    }

    public Long getVipExpire() {
        return vipExpire;
    }

    public void setVipExpire(Long vipExpire) {
        this.vipExpire = vipExpire;
    }
}
