/*
 * Holds a summary row for one message type: type id and name, latest send time, unread count and a
 * short preview. notReadCount is a String, so it must be parsed before being compared with zero.
 */
package com.tt.education.javabean;

public class MessageMainBean {
    private String messageTypeId;
    private String messageType;
    private String newSendTime;
    private String notReadCount;
    private String simpleContent;

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getNewSendTime() {
        return newSendTime;
    }

    public String getNotReadCount() {
        return notReadCount;
    }

    public String getSimpleContent() {
        return simpleContent;
    }
}
