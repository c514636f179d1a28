/*
 * Body of a pub/sub request: one params string, named as the bean serializer writes it.
 */
package com.dalmevik.bi.esb;

/**
 * Body of PubSubReqMsgType: the DES-encrypted params.
 */
public class PubSubReqBodyType implements java.io.Serializable {
    private String params;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

}
