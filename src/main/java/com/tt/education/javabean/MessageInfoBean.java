package com.tt.education.javabean;

public class MessageInfoBean {
    /**
     * Holds one message: ids, title, body, state, send and confirm times, and a dictionary id. All
     * are strings with no setters, so any date or state parsing happens in the caller.
     */
    private String id;
    private String messageTypeId;
    private String messageTitle;
    private String messageBody;
    private String messageState;
    private String sendTime;
    private String confirmTime;
    private String dictId;

    public String getId() {
        return id;
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMessageState() {
        return messageState;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getDictId() {
        return dictId;
    }
}
