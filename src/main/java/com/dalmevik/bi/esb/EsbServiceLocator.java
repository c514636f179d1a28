/*
 * Builds SOAP stubs for the single ESB port and keeps the endpoint address and WSDD port name as
 * mutable per-instance state. The address starts from Constants.getEsbURL() and can be replaced
 * through setesbPortEndpointAddress or either setEndpointAddress overload. Every later stub
 * creation reads the current value, so set the address before asking for a port. Typed callers use
 * getesbPort(), which parses the address and delegates to getesbPort(URL). The generic getPort
 * overloads serve JAX-RPC callers and throw ServiceException for any interface other than
 * Esb_msPortType.
 */
package com.dalmevik.bi.esb;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;

public class EsbServiceLocator extends Service implements EsbService {

    public EsbServiceLocator() {
    }


    public EsbServiceLocator(EngineConfiguration config) {
        super(config);
    }

    public EsbServiceLocator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for esbPort
    private String esbPort_address = Constants.getEsbURL();

    /**
     * Returns the current address string, which is the Constants default until a setter replaces
     * it.
     */
    public String getesbPortAddress() {
        return esbPort_address;
    }

    // The WSDD service name defaults to the port name.
    private String esbPortWSDDServiceName = "esbPort";

    /**
     * Every stub built here is labelled with this name, so changing it only affects stubs created
     * afterwards.
     */
    public String getesbPortWSDDServiceName() {
        return esbPortWSDDServiceName;
    }

    public void setesbPortWSDDServiceName(String name) {
        esbPortWSDDServiceName = name;
    }

    public Esb_msPortType getesbPort() throws ServiceException {
        java.net.URL endpoint;
        try {
            // The address is only parsed here, when the port is requested, so a bad address set
            // earlier surfaces now and not in the setter.
            endpoint = new java.net.URL(esbPort_address);
        }
        catch (java.net.MalformedURLException e) {
            // Wraps the MalformedURLException so callers only handle the checked ServiceException
            // this interface declares.
            throw new ServiceException(e);
        }
        return getesbPort(endpoint);
    }

    /**
     * Returns null rather than throwing when the stub constructor raises AxisFault, so callers
     * must null-check the result, as Esb_msPortTypeProxy does.
     */
    public Esb_msPortType getesbPort(java.net.URL portAddress) throws ServiceException {
    	Esb_msSOAP_HTTP_BindingStub _stub = null;
		try {
			_stub = new Esb_msSOAP_HTTP_BindingStub(portAddress, this);
			// The port name is set after construction, so it reflects esbPortWSDDServiceName as it
			// stands at call time.
			_stub.setPortName(getesbPortWSDDServiceName());
		} catch (AxisFault e) {
			return null;
		}
		return _stub;
    }

    public void setesbPortEndpointAddress(String address) {
        esbPort_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // isAssignableFrom matches Esb_msPortType itself and any subinterface; a null argument
            // throws inside the try and is rethrown wrapped.
            if (Esb_msPortType.class.isAssignableFrom(serviceEndpointInterface)) {
                // Builds the stub directly instead of calling getesbPort, so construction failures
                // are thrown as ServiceException here and null is never returned.
                Esb_msSOAP_HTTP_BindingStub _stub = new Esb_msSOAP_HTTP_BindingStub(new java.net.URL(esbPort_address), this);
                _stub.setPortName(getesbPortWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            // Catching Throwable also wraps MalformedURLException and AxisFault from the stub
            // constructor into one ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached only when the interface is not assignable to Esb_msPortType; a null interface is
        // reported as "null".
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // With no port name, the lookup falls back to matching by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so any namespace with local name esbPort takes the
        // getesbPort() path, which can return null instead of throwing.
        if ("esbPort".equals(inputPortName)) {
            return getesbPort();
        }
        else  {
            // Any other port name still yields the esbPort stub when the interface matches,
            // relabelled with the requested QName; otherwise getPort throws before the cast runs.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://esb.bi.example", "esbService");
    }

    /**
     * Built lazily on the first getPorts call and reused afterwards, always holding the single
     * esbPort QName.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://esb.bi.example", "esbPort"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws javax.xml.rpc.ServiceException {
        // Only the exact local name esbPort is accepted; any other name leaves the address
        // unchanged and throws.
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
    public void setEndpointAddress(javax.xml.namespace.QName portName, String address) throws javax.xml.rpc.ServiceException {
// Uses the QName's local part only, so the namespace is ignored and portName must be non-null.
setEndpointAddress(portName.getLocalPart(), address);
    }

}
