// Stand-in for the chat SDK's callback interface (com.easemob.EMCallBack); no chat server can be
// reached, so the in-process stand-in in com.easemob.chat calls it directly.
package com.easemob;

/**
 * Result of an asynchronous chat operation such as login or sending a message.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
