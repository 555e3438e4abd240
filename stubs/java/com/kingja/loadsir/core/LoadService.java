/*
 * Stand-in for LoadSir's LoadService (com.kingja.loadsir), which Maven Central does not serve.
 * register() puts a FrameLayout in the target's place (same parent, index and layout params),
 * moves the target into it, and showCallback() shows one state page (or the target itself for
 * SuccessCallback) and hides the rest.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {

    private final View target;
    private final FrameLayout loadLayout;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();

    LoadService(View target, Callback.OnReloadListener onReloadListener,
                List<Class<? extends Callback>> callbackClasses) {
        this.target = target;
        Context context = target.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Class<? extends Callback> cls : callbackClasses) {
            Callback callback = newCallback(cls);
            callback.setCallback(context, onReloadListener);
            callbacks.put(cls, callback);
        }
    }

    private static Callback newCallback(Class<? extends Callback> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("LoadSir stand-in: cannot create " + cls.getName(), e);
        }
    }

    private View viewOf(Callback callback) {
        View view = callback.getRootView(loadLayout);
        if (view.getParent() == null) {
            loadLayout.addView(view);
        }
        return view;
    }

    /** Runs the transport on the state page of the given callback. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        Callback cb = callbacks.get(callback);
        if (cb != null && transport != null) {
            transport.order(loadLayout.getContext(), viewOf(cb), cb);
        }
        return this;
    }

    /**
     * This runs on the calling thread and changes the views at once. LoadSir instead posts a call
     * made from another thread to the main thread.
     */
    public void showCallback(Class<? extends Callback> callback) {
        if (callback != SuccessCallback.class && !callbacks.containsKey(callback)) {
            throw new IllegalArgumentException("LoadSir stand-in: no callback " + callback.getName());
        }
        target.setVisibility(callback == SuccessCallback.class ? View.VISIBLE : View.INVISIBLE);
        for (Map.Entry<Class<? extends Callback>, Callback> entry : callbacks.entrySet()) {
            boolean shown = entry.getKey() == callback;
            View view = shown ? viewOf(entry.getValue()) : entry.getValue().getRootView();
            if (view != null) {
                view.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }
}
