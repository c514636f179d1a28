/*
 * Remote endpoint interface with one operation, which takes a RequestMsgType and returns a
 * ResponseMsgType.
 */
package com.dalmevik.bi.esb.client;

public interface Esb_msPortType extends java.rmi.Remote {
    public ResponseMsgType query(RequestMsgType requestMsg) throws java.rmi.RemoteException;
}
