/*
 * Stand-in for LoadSir's SuccessCallback (com.kingja.loadsir; not served by Maven Central): the
 * "content" state, whose view is the registered target itself.
 */
package com.kingja.loadsir.callback;

public class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
