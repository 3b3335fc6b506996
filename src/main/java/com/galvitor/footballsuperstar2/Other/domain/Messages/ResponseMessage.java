/*
 * Extends Message with a ResponseMsgId key and optional string data, choosing between two
 * constructors by whether that data is supplied.
 */
package com.galvitor.footballsuperstar2.Other.domain.Messages;

import com.galvitor.footballsuperstar2.Other.enums.ResponseMsgId;

public class ResponseMessage extends Message {
    private String responseData;
    public ResponseMsgId responseKey;

    public ResponseMessage(String icon, String message, int weekNo, ResponseMsgId responseKey) {
        super(icon, message, weekNo);
        this.responseKey = responseKey;
        // An explicit null marks a response that carries no data, unlike the five-argument
        // constructor.
        this.responseData = null;
    }

    public ResponseMessage(String icon, String message, int weekNo, ResponseMsgId responseKey, String responseData) {
        super(icon, message, weekNo);
        this.responseKey = responseKey;
        this.responseData = responseData;
    }
}
