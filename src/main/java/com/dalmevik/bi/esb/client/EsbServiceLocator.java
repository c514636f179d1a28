/*
 * Builds Axis SOAP stubs for the single esb port and keeps the endpoint address and WSDD port name
 * that those stubs use. getesbPort() parses the stored address into a URL and hands it to
 * getesbPort(URL). That method wraps a new Esb_msSOAP_HTTP_BindingStub and labels it with the WSDD
 * port name. The generic getPort overloads build the same stub. The address and the port name are
 * mutable instance fields, so their setters must run before a stub is requested for the new values
 * to be used.
 */
package com.dalmevik.bi.esb.client;

public class EsbServiceLocator extends org.apache.axis.client.Service implements EsbService {

    public EsbServiceLocator() {
    }


    public EsbServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public EsbServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for esbPort
    private java.lang.String esbPort_address = "http://localhost:7777/esbService";

    public java.lang.String getesbPortAddress() {
        return esbPort_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String esbPortWSDDServiceName = "esbPort";

    public java.lang.String getesbPortWSDDServiceName() {
        return esbPortWSDDServiceName;
    }

    public void setesbPortWSDDServiceName(java.lang.String name) {
        esbPortWSDDServiceName = name;
    }

    /**
     * A malformed stored address is turned into a ServiceException here instead of a null return.
     */
    public Esb_msPortType getesbPort() throws javax.xml.rpc.ServiceException {
        java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(esbPort_address);
        } catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getesbPort(endpoint);
    }

    /**
     * Returns null rather than throwing when building the stub raises AxisFault, so callers must
     * check for null, as Esb_msPortTypeProxy does.
     */
    public Esb_msPortType getesbPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            Esb_msSOAP_HTTP_BindingStub _stub = new Esb_msSOAP_HTTP_BindingStub(portAddress, this);
            _stub.setPortName(getesbPortWSDDServiceName());
            return _stub;
        } catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * Only the string changes; the new address takes effect on the next stub built.
     */
    public void setesbPortEndpointAddress(java.lang.String address) {
        esbPort_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Any interface assignable to Esb_msPortType, including Esb_msPortType itself, gets a stub
        // at the stored address. Every failure becomes a ServiceException, including a malformed
        // URL and the NullPointerException that isAssignableFrom throws for a null argument.
        try {
            if (Esb_msPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                Esb_msSOAP_HTTP_BindingStub _stub = new Esb_msSOAP_HTTP_BindingStub(new java.net.URL(esbPort_address), this);
                _stub.setPortName(getesbPortWSDDServiceName());
                return _stub;
            }
        } catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the interface cannot be assigned to Esb_msPortType.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared and the namespace is ignored, so a QName with any
        // namespace and local part esbPort returns the default stub.
        if ("esbPort".equals(inputPortName)) {
            return getesbPort();
        }
        else  {
            // Other port names still get an esbPort stub if the interface matches, relabelled with
            // the caller's QName. A non-matching interface throws before the cast is reached.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://esb.bi.dalmevik.com", "esbService");
    }

    /**
     * Created on the first getPorts() call and reused afterwards; it holds the one esbPort QName.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://esb.bi.dalmevik.com", "esbPort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Matches the bare local name, which the QName overload below passes in. An unknown name throws
// and leaves the stored address unchanged.
if ("esbPort".equals(portName)) {
            setesbPortEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // The namespace is dropped, and a null portName throws NullPointerException here.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
