// Stand-in for the push SDK's unregister callback (com.umeng.message.IUmengUnregisterCallback).
package com.umeng.message;

/**
 * Told when push delivery has been turned off for this device.
 */
public interface IUmengUnregisterCallback {

    void onUnregistered(String registrationId);
}
