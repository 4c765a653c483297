// Stand-in for the Tencent X5 value callback, com.tencent.smtt.sdk.ValueCallback (file chooser results).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
