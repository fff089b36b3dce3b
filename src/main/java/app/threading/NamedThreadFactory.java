/*
 * Thread factory that gives every thread it creates the same name. It wraps each task in a mode-0
 * TaskRunnable, which resets the thread priority to the default before the task runs.
 */
package app.threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final ThreadFactory defaultFactory;

    public NamedThreadFactory(String name) {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = this.defaultFactory.newThread(new TaskRunnable(r));
        // This overwrites the numbered name that the default factory assigned.
        t.setName(this.name);
        return t;
    }
}
