/*
 * Declares no fields, only a fixed serialVersionUID.
 */
package com.dalmevik.bi.esb;

/**
 * What a subscriber's NotifyPubsubService answers to a notice.
 */
public class ReturnMsg implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
