/*
 * Keeps one process-wide Netty client connection to the game server. connect builds the bootstrap
 * and NIO worker group on first use, installs a pipeline that frames each message with a 4-byte
 * length and turns it into a string for ClientHandler, then starts connecting to
 * TwitterRestClient.gameIP and gamePort. The channel is held in a static field so sendMessage can
 * write to it from anywhere. nettySocketStop and nettySocketReconnect rely on connect having run
 * first, since they use its future and bootstrap.
 */
package com.xy.basics.racing.socket;

import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.basics.racing.handler.ClientHandler;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

public class NettySocket {

    public static Channel channel;
    static NettySocket nettySocket = new NettySocket();
    private String hostName = "localhost";
    private int port = 4000;
    private Bootstrap bootstrap;
    private EventLoopGroup worker;
    ChannelFuture channelFuture;

    public static NettySocket shardIntance() {
        return nettySocket;
    }

    public void connect() {

        if (null == bootstrap) {
            bootstrap = new Bootstrap();
        }

        //设置线程
        if (null == worker) {
            worker = new NioEventLoopGroup();
        }


        //设置EventLoopGroup
        bootstrap.group(worker);

        //设置为nio类型的channel
        bootstrap.channel(NioSocketChannel.class);

        bootstrap.handler(new ChannelInitializer<Channel>() {
            @Override
            protected void initChannel(Channel channel) throws Exception {

                // Inbound frames start with a 4-byte length that is stripped (offset 0, adjustment
                // 0, 4 bytes skipped); frames above 1073741824 bytes, that is 2^30, are rejected.
                channel.pipeline().addLast(new LengthFieldBasedFrameDecoder(1073741824, 0, 4, 0, 4));
                // Each message goes out after its 4-byte length, as the server reads it.
                channel.pipeline().addLast(new LengthFieldPrepender(4));
                //添加编码器
                channel.pipeline().addLast(new StringEncoder());
                //添加解码器
                channel.pipeline().addLast(new StringDecoder());
                //请求的处理类
                channel.pipeline().addLast(new ClientHandler());

            }
        });

        //设置字节分配器
        bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(65535));


        // connect returns at once, so the future's channel is stored before the connection
        // completes; an older channel is closed first.
        channelFuture = bootstrap.connect(TwitterRestClient.gameIP, TwitterRestClient.gamePort);
        //重连检测
        if (channel != null) {
            channel.close();
            channel = channelFuture.channel();
        } else {
            channel = channelFuture.channel();
        }

    }

    public void sendMessage(String message) {

        if (channel != null) {
            channel.writeAndFlush(message);
        }

    }

    public void nettySocketStop() {
        channelFuture.channel().close();
    }

    public void nettySocketReconnect() {

        channelFuture = bootstrap.connect(TwitterRestClient.gameIP, TwitterRestClient.gamePort);
        channel = channelFuture.channel();
    }

}
