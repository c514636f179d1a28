/*
 * Answer of the text-based query: _value holds the full response XML.
 */
package com.dalmevik.bi.esb.client;

/**
 * Answer of the query operation: the response XML as text.
 */
public class ResponseMsgType implements java.io.Serializable {
    private java.lang.String _value;

    public java.lang.String get_value() {
        return _value;
    }

    public void set_value(java.lang.String _value) {
        this._value = _value;
    }

}
