/*
 * Declares the JAX-RPC service view of the ESB: the configured port address and two ways to obtain
 * the typed port.
 */
package com.dalmevik.bi.esb;

public interface EsbService extends javax.xml.rpc.Service {
    public String getesbPortAddress();

    public Esb_msPortType getesbPort() throws javax.xml.rpc.ServiceException;

    public Esb_msPortType getesbPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
