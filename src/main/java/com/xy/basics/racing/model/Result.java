package com.xy.basics.racing.model;

/**
 * A message from the game server: the command it answers, a result code and the content (JSON text).
 */
public class Result {
    private int command;
    private int resultCode;
    private String content;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
