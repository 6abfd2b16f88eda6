package com.obsavel.enjoystatisticssdk.network;

/**
 * Answer of a statistics request: the body when the server's retCode is 1, otherwise the HTTP code
 * (or 500 for a failure before any answer) and the body or message.
 */
public interface IServerResponseCallback {
    void onSuccess(String body);

    void onError(int code, String message);
}
