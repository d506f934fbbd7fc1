package com.xy.zuoyebao.message.bean;

// one row of the message types list: name, icon, message type and its unread count
public class MessageTypesBean {
    private final String name;
    private final int drawableId;
    private final int type;
    private final int newMsgCount;

    public MessageTypesBean(String name, int drawableId, int type, int newMsgCount) {
        this.name = name;
        this.drawableId = drawableId;
        this.type = type;
        this.newMsgCount = newMsgCount;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getMsgType() {
        return type;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }
}
