/*
 * Declares a callback that handles a notification RequestMsg and returns a ReturnMsg.
 */
package com.dalmevik.bi.esb;

public interface NotifyPubsubService {

    public ReturnMsg reponseNotify(RequestMsg msg);
}
