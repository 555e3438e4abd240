/*
 * Stand-in for Umeng's OnGetOaidListener (com.umeng.commonsdk.listener); see UMConfigure for why
 * the Umeng SDK is replaced.
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
