/*
 * Head of a query request. The bean serializer writes each property as an element with its own
 * name, so the getter and setter names are part of the wire format.
 */
package com.dalmevik.bi.esb;

/**
 * Head of RequestMsgType; RequestMsgUtils fills it, DES-encrypting password, reqSystem and serviceMode.
 */
public class RequestHeadType implements java.io.Serializable {
    /**
     * userId stays readable, while password, reqSystem and serviceMode are stored in encrypted
     * form.
     */
    private String userId;
    private String password;
    private String reqSystem;
    /**
     * The answer to the encrypted query echoes serviceCode back, as the encrypted-query test
     * checks.
     */
    private String serviceCode;
    private String serviceMode;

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

    public String getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }

}
