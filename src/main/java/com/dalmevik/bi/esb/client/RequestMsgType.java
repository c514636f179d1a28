/*
 * Request of the text-based query: _value holds the full request XML.
 */
package com.dalmevik.bi.esb.client;

/**
 * Request of the query operation: the request XML as text.
 */
public class RequestMsgType implements java.io.Serializable {
    private java.lang.String _value;

    public java.lang.String get_value() {
        return _value;
    }

    public void set_value(java.lang.String _value) {
        this._value = _value;
    }

}
