// Stand-in for the outside task library: a Runnable with a name.
package com.bytedance.sdk.component.task;

public abstract class NamedRunnable implements Runnable {
    public final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }
}
