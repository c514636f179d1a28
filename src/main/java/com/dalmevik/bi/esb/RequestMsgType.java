/*
 * Pairs a RequestHeadType with a RequestParamsType. Both are registered in the stub's BEANS, so
 * each is written as a nested element.
 */
package com.dalmevik.bi.esb;

/**
 * Request of the query operation: head and body, sent as document/literal by Esb_msSOAP_HTTP_BindingStub.
 */
public class RequestMsgType implements java.io.Serializable {
    private RequestHeadType head;
    private RequestParamsType body;

    public RequestHeadType getHead() {
        return head;
    }

    public void setHead(RequestHeadType head) {
        this.head = head;
    }

    public RequestParamsType getBody() {
        return body;
    }

    public void setBody(RequestParamsType body) {
        this.body = body;
    }

}
