/*
 * Each observer gets only the values set after it registered. Every call to setValue raises a
 * counter, and each observe call wraps the observer in a lambda that filters on that counter.
 */
package com.welsalix.fly.callback;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 事件 LiveData：观察者只收到它注册之后发出的值，不会收到注册前的旧值。
 * (Java, so Kotlin callers keep the {@code value} property with its setter.)
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    private int version = 0;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        final int startVersion = version;
        super.observe(owner, value -> {
            // LiveData replays the current value to an observer that becomes active, and that
            // replay is dropped while version still equals startVersion. For example, an observer
            // registered at version 3 is called from version 4 on.
            if (version > startVersion) {
                observer.onChanged(value);
            }
        });
    }
}
