/*
 * Holds the query answer as text in _value, filled by the stub's simple deserializer.
 */
package com.dalmevik.bi.esb;

/**
 * Answer of the query operation: the response XML as text, read with EsbMessageUtils.respMessageParse.
 */
public class ResponseMsgType implements java.io.Serializable {
    private String _value;

    public String get_value() {
        return _value;
    }

    public void set_value(String _value) {
        this._value = _value;
    }

}
