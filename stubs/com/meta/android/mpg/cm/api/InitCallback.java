// Stand-in for the ad SDK's init callback, which is not served by any registry here.
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
