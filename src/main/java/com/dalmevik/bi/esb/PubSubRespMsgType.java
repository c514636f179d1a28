/*
 * Holds the queryPubSub answer as text in _value, filled by the simple deserializer.
 */
package com.dalmevik.bi.esb;

/**
 * Answer of the queryPubSub operation: the response XML as text.
 */
public class PubSubRespMsgType implements java.io.Serializable {
    private String _value;

    public String get_value() {
        return _value;
    }

    public void set_value(String _value) {
        this._value = _value;
    }

}
