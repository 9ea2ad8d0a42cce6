// Publisher SDK interface: how SDK parts send a message to a Unity game object.
package com.common.android.analyticscenter.listener;

public interface UnityMessageListener {
    void sendMessage(String gameObjName, String methodName, String parameter);
}
