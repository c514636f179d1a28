/*
 * Service contract that yields the esb port's default address and a stub, built either at that
 * address or at a given URL.
 */
package com.dalmevik.bi.esb.client;

public interface EsbService extends javax.xml.rpc.Service {
    public java.lang.String getesbPortAddress();

    public Esb_msPortType getesbPort() throws javax.xml.rpc.ServiceException;

    public Esb_msPortType getesbPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
