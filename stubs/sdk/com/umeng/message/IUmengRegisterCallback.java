// Stand-in for the push SDK's register callback (com.umeng.message.IUmengRegisterCallback).
package com.umeng.message;

/**
 * Told the device token once push delivery is on for this device.
 */
public interface IUmengRegisterCallback {

    void onRegistered(String registrationId);
}
