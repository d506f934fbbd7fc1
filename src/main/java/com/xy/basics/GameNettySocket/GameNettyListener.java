package com.xy.basics.GameNettySocket;

/**
 * Told of the game server's messages (a Result as JSON text) and of the connection's state.
 */
public interface GameNettyListener {
    int STATUS_CONNECT_SUCCESS = 1;
    int STATUS_CONNECT_CLOSED = 0;
    int STATUS_CONNECT_ERROR = -1;

    void onMessageResponse(Object msg);

    void onServiceStatusConnectChanged(int statusCode);
}
