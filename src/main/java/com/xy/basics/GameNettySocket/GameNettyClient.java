/*
 * Singleton Netty client for the game server. connect() and reconnect() start one non-blocking
 * connection attempt that is tracked in pending. When the attempt completes, its listener either
 * promotes it to channel or closes it. Incoming frames are decoded to UTF-8 strings, passed to the
 * listener and then forwarded to ClientHandler. Outgoing strings are encoded and length-prefixed.
 * Connection state changes are reported to the listener as success, error or closed, and a
 * successful reconnect also sends command 101 through ClientHandler.
 */
package com.xy.basics.GameNettySocket;

import android.util.Log;

import com.xy.basics.racing.handler.ClientHandler;
import com.xy.zuoyebao.annex.TwitterRestClient;

import java.nio.charset.StandardCharsets;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

/**
 * The racing game's connection to the game server (TwitterRestClient.gameIP:gamePort): UTF-8 JSON
 * texts, each framed by a 4-byte big-endian length. Messages go to the listener and, through
 * ClientHandler, to the match screens; a reconnect that succeeds is announced to them as command
 * 101 "SUCCESS".
 */
public class GameNettyClient {
    public static final int COMMAND_RECONNECTED = 101;
    private static final String TAG = "GameNettySocket";
    private static final GameNettyClient instance = new GameNettyClient();
    /**
     * Created on first use with one thread, then reused for every later connection.
     */
    private EventLoopGroup group;
    private Channel channel;
    /**
     * The attempt still in progress. disconnect() clears it, and the completion check compares
     * against it, so an attempt abandoned during connection is closed rather than adopted.
     */
    private Channel pending;
    private boolean connecting = false;
    private GameNettyListener listener;

    public static GameNettyClient getInstance() {
        return instance;
    }

    public void setListener(GameNettyListener listener) {
        this.listener = listener;
    }

    public synchronized void connect() {
        open(false);
    }

    // connects again when the connection is lost
    public synchronized void reconnect() {
        // Does nothing while a live channel exists, so repeated calls after a drop start only one
        // attempt.
        if (!getConnectStatus()) open(true);
    }

    private void open(final boolean again) {
        // Callers hold this object's lock, so the connecting flag and the status check cannot race
        // with the completion listener.
        if (connecting || getConnectStatus()) return;
        connecting = true;
        if (group == null) group = new NioEventLoopGroup(1);
        // The completion listener locks this object, and this method runs with the lock held. The
        // listener therefore cannot read pending until this assignment has finished.
        pending = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Frames can be at most 1 MiB. Each frame's first 4 bytes give its body
                        // length and are stripped off, so a frame of 00 00 00 05 followed by 5
                        // bytes yields those 5 bytes as one message.
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1024 * 1024, 0, 4, 0, 4));
                        // Outbound data goes from the string encoder to this prepender, so each
                        // UTF-8 text is sent with its 4-byte length in front.
                        ch.pipeline().addLast(new LengthFieldPrepender(4));
                        ch.pipeline().addLast(new StringDecoder(StandardCharsets.UTF_8));
                        ch.pipeline().addLast(new StringEncoder(StandardCharsets.UTF_8));
                        ch.pipeline().addLast(new ChannelInboundHandlerAdapter() {
                            @Override
                            public void channelRead(ChannelHandlerContext ctx, Object msg) {
                                if (listener != null) listener.onMessageResponse(msg);
                                // The message is passed on so that ClientHandler, last in the
                                // pipeline, receives it as well.
                                ctx.fireChannelRead(msg);
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) {
                                if (listener != null) listener.onServiceStatusConnectChanged(GameNettyListener.STATUS_CONNECT_CLOSED);
                                ctx.fireChannelInactive();
                            }
                        });
                        ch.pipeline().addLast(new ClientHandler());
                    }
                })
                .connect(TwitterRestClient.gameIP, TwitterRestClient.gamePort)
                .addListener((ChannelFutureListener) future -> {
                    boolean ok;
                    synchronized (GameNettyClient.this) {
                        connecting = false;
                        // Success alone is not enough; the channel must still be the tracked
                        // attempt, otherwise disconnect() dropped it in the meantime.
                        ok = future.isSuccess() && pending == future.channel();
                        if (ok) channel = future.channel();
                        else future.channel().close();
                        pending = null;
                    }
                    Log.d(TAG, "connect " + (ok ? "successful" : "failed"));
                    if (listener != null) listener.onServiceStatusConnectChanged(ok
                            ? GameNettyListener.STATUS_CONNECT_SUCCESS : GameNettyListener.STATUS_CONNECT_ERROR);
                    // The reconnect notice goes out only after the channel is stored, so the send
                    // goes through the live connection.
                    if (again && ok) ClientHandler.send(COMMAND_RECONNECTED, 0, "SUCCESS");
                }).channel();
    }

    public synchronized void disconnect() {
        // Also stops an attempt in progress. Its completion listener will then see pending
        // cleared, close that channel and report an error.
        if (channel != null) channel.close();
        channel = null;
        if (pending != null) pending.close();
        pending = null;
    }

    public synchronized boolean getConnectStatus() {
        return channel != null && channel.isActive();
    }

    // writes one message; the listener learns whether it went out
    public synchronized boolean sendMsgToServer(String data, ChannelFutureListener listener) {
        // Without a live channel the data is logged and discarded, and the caller's listener is
        // never called.
        if (!getConnectStatus()) {
            Log.d(TAG, "not connected, dropped: " + data);
            return false;
        }
        channel.writeAndFlush(data).addListener(listener);
        return true;
    }
}
