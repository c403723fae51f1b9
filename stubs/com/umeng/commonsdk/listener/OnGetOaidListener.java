// Small replacement for the Umeng common SDK's OAID listener (see README).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
