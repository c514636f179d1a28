/*
 * Sends the query operation as a document/literal SOAP call whose requestMsg element carries the
 * request XML as plain text. It differs from the bean-based stub: the request type is mapped with
 * the simple serializers, so _value becomes the element's whole content instead of nested head and
 * body elements. Each query builds its own Call aimed at the endpoint given to the constructor.
 */
package com.dalmevik.bi.esb.client;

/**
 * Axis client stub of esbPort: query as a document/literal SOAP call whose body element carries
 * the request XML as text.
 */
public class Esb_msSOAP_HTTP_BindingStub extends org.apache.axis.client.Stub implements Esb_msPortType {
    private static final java.lang.String NS = "http://esb.bi.dalmevik.com";

    public Esb_msSOAP_HTTP_BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    public ResponseMsgType query(RequestMsgType requestMsg) throws java.rmi.RemoteException {
        org.apache.axis.client.Call _call;
        try {
            _call = super._createCall();
        } catch (javax.xml.rpc.ServiceException e) {
            // AxisFault is a RemoteException, so callers catch one checked type.
            throw new org.apache.axis.AxisFault("Failure trying to get the Call object", e);
        }
        javax.xml.namespace.QName paramQName = new javax.xml.namespace.QName(NS, "requestMsg");
        javax.xml.namespace.QName returnQName = new javax.xml.namespace.QName(NS, "responseMsg");
        org.apache.axis.description.OperationDesc oper = new org.apache.axis.description.OperationDesc();
        oper.setName("query");
        // paramQName serves as both the element name and the type name.
        oper.addParameter(new org.apache.axis.description.ParameterDesc(paramQName, org.apache.axis.description.ParameterDesc.IN, paramQName, RequestMsgType.class, false, false));
        oper.setReturnType(returnQName);
        oper.setReturnClass(ResponseMsgType.class);
        oper.setReturnQName(returnQName);
        oper.setStyle(org.apache.axis.constants.Style.DOCUMENT);
        oper.setUse(org.apache.axis.constants.Use.LITERAL);
        _call.setOperation(oper);
        _call.setOperationName(new javax.xml.namespace.QName(NS, "query"));
        _call.setEncodingStyle(null);
        // The simple serializer writes _value as the text of requestMsg, so a caller must put a
        // complete request XML there, as the proxy test does with structReqMsgXml.
        _call.registerTypeMapping(RequestMsgType.class, paramQName, org.apache.axis.encoding.ser.SimpleSerializerFactory.class, org.apache.axis.encoding.ser.SimpleDeserializerFactory.class);
        _call.registerTypeMapping(ResponseMsgType.class, returnQName, org.apache.axis.encoding.ser.SimpleSerializerFactory.class, org.apache.axis.encoding.ser.SimpleDeserializerFactory.class);
        _call.setTargetEndpointAddress(super.cachedEndpoint);
        // The one-element array matches the single parameter added to oper.
        return (ResponseMsgType) _call.invoke(new java.lang.Object[] {requestMsg});
    }
}
