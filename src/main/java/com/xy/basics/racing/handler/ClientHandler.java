package com.xy.basics.racing.handler;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.racing.model.Result;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * Hands each message of the game server (a Result as JSON text) to the match screens as the
 * broadcast they listen for: extras command, resultCode and content.
 */
public class ClientHandler extends SimpleChannelInboundHandler<String> {
    public static final String ACTION = "com.xy.basics.racing_basics.questionpage.Question_Game_Page";

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String msg) {
        Result result = JSON.parseObject(msg, Result.class);
        if (result != null) send(result.getCommand(), result.getResultCode(), result.getContent());
    }

    public static void send(int command, int resultCode, String content) {
        Context context = DataApplicationJichu.getInstance();
        if (context == null) return;
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("command", command);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("content", content);
        context.sendBroadcast(intent);
    }
}
