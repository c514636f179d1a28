/*
 * Wraps a stub built by EsbServiceLocator and keeps its endpoint address in step with the
 * _endpoint field. An endpoint given to the constructor is written into the stub's endpoint
 * property; without one, the stub's own default address is read back into _endpoint. The getter
 * and query() retry initialization whenever no stub exists yet.
 */
package com.dalmevik.bi.esb.client;

public class Esb_msPortTypeProxy implements Esb_msPortType {
  private String _endpoint = null;
  private Esb_msPortType esb_msPortType = null;
  
  public Esb_msPortTypeProxy() {
    _initEsb_msPortTypeProxy();
  }
  
  public Esb_msPortTypeProxy(String endpoint) {
    _endpoint = endpoint;
    _initEsb_msPortTypeProxy();
  }
  
  /**
   * A ServiceException is swallowed and leaves esb_msPortType null. A null stub from getesbPort
   * also leaves it null, and in both cases _endpoint keeps whatever value it already had.
   */
  private void _initEsb_msPortTypeProxy() {
    try {
      esb_msPortType = (new EsbServiceLocator()).getesbPort();
      if (esb_msPortType != null) {
        if (_endpoint != null)
            ((javax.xml.rpc.Stub)esb_msPortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
            _endpoint = (String)((javax.xml.rpc.Stub)esb_msPortType)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (javax.xml.rpc.ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * When no stub exists yet, the value is only stored here; it is applied when initialization next
   * builds a stub.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (esb_msPortType != null)
      ((javax.xml.rpc.Stub)esb_msPortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public Esb_msPortType getEsb_msPortType() {
    if (esb_msPortType == null)
      _initEsb_msPortTypeProxy();
    return esb_msPortType;
  }
  
  public com.dalmevik.bi.esb.client.ResponseMsgType query(com.dalmevik.bi.esb.client.RequestMsgType requestMsg) throws java.rmi.RemoteException{
    // If this retry also leaves the stub null, the call below throws NullPointerException rather
    // than RemoteException.
    if (esb_msPortType == null)
      _initEsb_msPortTypeProxy();
    return esb_msPortType.query(requestMsg);
  }
  
  
}
