/*
 * Wraps a stub from a fresh EsbServiceLocator so callers can invoke the ESB operations and change
 * the endpoint address. Each call re-creates the stub when it is null and then delegates to it.
 * _endpoint and the stub's endpoint-address property are kept in step: an explicit address is
 * pushed into the stub, otherwise the locator default is read back.
 */
package com.dalmevik.bi.esb;

public class Esb_msPortTypeProxy implements Esb_msPortType {
    private String _endpoint = null;
    /**
     * Stays null when the locator returns null, so the next call tries initialization again.
     */
    private Esb_msPortType esb_msPortType = null;

    public Esb_msPortTypeProxy() {
        _initEsb_msPortTypeProxy();
    }

    public Esb_msPortTypeProxy(String endpoint) {
        _endpoint = endpoint;
        _initEsb_msPortTypeProxy();
    }

    /**
     * Builds a new locator each time, so its address comes from Constants.getEsbURL() and not from
     * any earlier locator.
     */
    private void _initEsb_msPortTypeProxy() {
        try {
            esb_msPortType = (new EsbServiceLocator()).getesbPort();
            if (esb_msPortType != null) {
                // A caller-supplied endpoint overrides the stub's address; without one, the stub's
                // address is copied back so getEndpoint reports it.
                if (_endpoint != null)
                    ((javax.xml.rpc.Stub) esb_msPortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
                else
                    _endpoint = (String) ((javax.xml.rpc.Stub) esb_msPortType)._getProperty("javax.xml.rpc.service.endpoint.address");
            }

        }
        catch (javax.xml.rpc.ServiceException serviceException) {
            // Rethrows as the unchecked JAXRPCException, so constructors and the lazy calls below
            // can throw it without declaring it.
            throw new javax.xml.rpc.JAXRPCException(serviceException);
        }
    }

    public String getEndpoint() {
        return _endpoint;
    }

    /**
     * When no stub exists yet, the value is only stored; the next initialization applies it
     * because _endpoint is then non-null.
     */
    public void setEndpoint(String endpoint) {
        _endpoint = endpoint;
        if (esb_msPortType != null)
            ((javax.xml.rpc.Stub) esb_msPortType)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);

    }

    public Esb_msPortType getEsb_msPortType() {
        if (esb_msPortType == null)
            _initEsb_msPortTypeProxy();
        return esb_msPortType;
    }

    public PubSubRespMsgType queryPubSub(PubSubReqMsgType pubSubReqMsg) throws java.rmi.RemoteException {
        if (esb_msPortType == null)
            _initEsb_msPortTypeProxy();
        return esb_msPortType.queryPubSub(pubSubReqMsg);
    }

    public ResponseMsgType query(RequestMsgType requestMsg) throws java.rmi.RemoteException {
        if (esb_msPortType == null)
            _initEsb_msPortTypeProxy();
        return esb_msPortType.query(requestMsg);
    }


}
