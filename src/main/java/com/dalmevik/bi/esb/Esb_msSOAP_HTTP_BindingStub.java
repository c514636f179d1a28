/*
 * Sends the two esbPort operations as document/literal SOAP calls through Axis. Each operation
 * builds a fresh Call in createCall: one IN parameter, a return element read back as text, and the
 * same bean mappings for head and body types. The request bean is serialized field by field, and
 * the answer comes back as a *RespMsgType whose _value holds the response XML. The endpoint given
 * to the constructor is the only shared state, and every Call is aimed at it.
 */
package com.dalmevik.bi.esb;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.SimpleDeserializerFactory;
import org.apache.axis.encoding.ser.SimpleSerializerFactory;

/**
 * Axis client stub of esbPort: query and queryPubSub as document/literal SOAP calls that send the
 * request bean and read the response XML as text.
 */
public class Esb_msSOAP_HTTP_BindingStub extends org.apache.axis.client.Stub implements Esb_msPortType {
    private static final String NS = "http://esb.bi.example";

    /**
     * Every nested request type must be listed here; a head or body class missing from the list
     * would have no serializer when the request is written.
     */
    private static final Class[] BEANS = {RequestMsgType.class, RequestHeadType.class, RequestParamsType.class,
            PubSubReqMsgType.class, PubSubReqHeadType.class, PubSubReqBodyType.class};

    public Esb_msSOAP_HTTP_BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    /**
     * How one Call is built, traced for query: the param element is requestMsg with type
     * RequestMsgType in NS, and responseMsg serves as the return element and type alike. Because a
     * new Call is made each time, settings never leak between operations.
     */
    private Call createCall(String operation, String param, Class paramClass, String result, Class resultClass) throws java.rmi.RemoteException {
        Call _call;
        try {
            _call = super._createCall();
        } catch (javax.xml.rpc.ServiceException e) {
            // AxisFault is a RemoteException, so callers see one checked exception type for setup
            // and transport failures alike.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
        QName returnQName = new QName(NS, result);
        OperationDesc oper = new OperationDesc();
        oper.setName(operation);
        // The parameter's type QName is the class's simple name, which keeps it in line with the
        // names that the BEANS loop registers below.
        oper.addParameter(new ParameterDesc(new QName(NS, param), ParameterDesc.IN, new QName(NS, paramClass.getSimpleName()), paramClass, false, false));
        oper.setReturnType(returnQName);
        oper.setReturnClass(resultClass);
        oper.setReturnQName(returnQName);
        oper.setStyle(Style.DOCUMENT);
        oper.setUse(Use.LITERAL);
        _call.setOperation(oper);
        _call.setOperationName(new QName(NS, operation));
        // Literal use carries no SOAP encoding style, so none is set.
        _call.setEncodingStyle(null);
        for (Class bean : BEANS) {
            _call.registerTypeMapping(bean, new QName(NS, bean.getSimpleName()), BeanSerializerFactory.class, BeanDeserializerFactory.class);
        }
        // The result class gets the simple serializers, so the element's text content becomes the
        // answer's _value.
        _call.registerTypeMapping(resultClass, returnQName, SimpleSerializerFactory.class, SimpleDeserializerFactory.class);
        _call.setTargetEndpointAddress(super.cachedEndpoint);
        return _call;
    }

    public PubSubRespMsgType queryPubSub(PubSubReqMsgType pubSubReqMsg) throws java.rmi.RemoteException {
        Call _call = createCall("queryPubSub", "pubSubReqMsg", PubSubReqMsgType.class, "pubSubRespMsg", PubSubRespMsgType.class);
        // The argument array must follow the single addParameter order, which is why it holds
        // exactly one element.
        return (PubSubRespMsgType) _call.invoke(new Object[] {pubSubReqMsg});
    }

    public ResponseMsgType query(RequestMsgType requestMsg) throws java.rmi.RemoteException {
        Call _call = createCall("query", "requestMsg", RequestMsgType.class, "responseMsg", ResponseMsgType.class);
        return (ResponseMsgType) _call.invoke(new Object[] {requestMsg});
    }
}
