/*
 * Stand-in for LoadSir (com.kingja.loadsir), which Maven Central does not serve. It keeps the
 * builder the app uses: state callbacks, a default state, and register(target, onReload).
 */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private final List<Class<? extends Callback>> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbacks = builder.callbacks;
        this.defaultCallback = builder.defaultCallback;
    }

    /** Wraps the target view so that the state pages can be swapped over it. */
    public LoadService<Object> register(Object target, Callback.OnReloadListener onReloadListener) {
        // LoadSir also takes an Activity, but this stub rejects anything that is not a View.
        if (!(target instanceof View)) {
            throw new IllegalArgumentException("LoadSir stand-in: the target must be a View");
        }
        LoadService<Object> service = new LoadService<>((View) target, onReloadListener, callbacks);
        service.showCallback(defaultCallback);
        return service;
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback = SuccessCallback.class;

        public Builder addCallback(Callback callback) {
            // Only the class is kept, so state set on this object is lost, unlike LoadSir, which
            // copies the object.
            callbacks.add(callback.getClass());
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
