/*
 * Head of a pub/sub request. It holds the credentials, the calling system and service, the notice
 * callback (URL, method and namespace), the serviceMode and the dealNo. Axis's bean serializer
 * maps each getter and setter pair to an element of the same name, so renaming a property changes
 * the XML sent.
 */
package com.dalmevik.bi.esb;

/**
 * Head of PubSubReqMsgType, filled by RequestMsgUtils.
 */
public class PubSubReqHeadType implements java.io.Serializable {
    private String userId;
    private String password;
    private String reqSystem;
    private String serviceCode;
    /**
     * The notice URL comes back in the answer to a subscription, as the subscription test checks.
     */
    private String noticeUrl;
    private String noticeMethod;
    private String noticeNameSpace;
    /**
     * Per PubSubReqMsgType, 1 marks a subscription and 2 marks feedback on a notice.
     */
    private String serviceMode;
    private String dealNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReqSystem() {
        return reqSystem;
    }

    public void setReqSystem(String reqSystem) {
        this.reqSystem = reqSystem;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getNoticeMethod() {
        return noticeMethod;
    }

    public void setNoticeMethod(String noticeMethod) {
        this.noticeMethod = noticeMethod;
    }

    public String getNoticeNameSpace() {
        return noticeNameSpace;
    }

    public void setNoticeNameSpace(String noticeNameSpace) {
        this.noticeNameSpace = noticeNameSpace;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

    public String getDealNo() {
        return dealNo;
    }

    public void setDealNo(String dealNo) {
        this.dealNo = dealNo;
    }

}
