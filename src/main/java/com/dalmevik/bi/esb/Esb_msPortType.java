/*
 * Declares the two remote ESB operations, publish/subscribe and request, each taking one request
 * message and returning its matching response type.
 */
package com.dalmevik.bi.esb;

public interface Esb_msPortType extends java.rmi.Remote {

    /**
     * 发布/订阅
     */
    public PubSubRespMsgType queryPubSub(PubSubReqMsgType pubSubReqMsg) throws java.rmi.RemoteException;

    /**
     * 同步/异步请求
     */
    public ResponseMsgType query(RequestMsgType requestMsg) throws java.rmi.RemoteException;
}
