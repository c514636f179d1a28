/*
 * Pairs a PubSubReqHeadType with a PubSubReqBodyType; the stub writes both as child elements
 * through its bean mappings.
 */
package com.dalmevik.bi.esb;

/**
 * Request of the queryPubSub operation: a subscription (serviceMode 1) or the feedback on a notice (serviceMode 2).
 */
public class PubSubReqMsgType implements java.io.Serializable {
    private PubSubReqHeadType head;
    private PubSubReqBodyType body;

    public PubSubReqHeadType getHead() {
        return head;
    }

    public void setHead(PubSubReqHeadType head) {
        this.head = head;
    }

    public PubSubReqBodyType getBody() {
        return body;
    }

    public void setBody(PubSubReqBodyType body) {
        this.body = body;
    }

}
