/*
 * Removal predicate for the task queue. It selects an entry that is not the captured one but has
 * the same type class. It runs that entry's onCleared callback before returning true.
 */
package app.device.connect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveSameClassEntries extends Lambda implements Function1 {
    public final TaskQueue.QueueEntry entry;

    public RemoveSameClassEntries(TaskQueue.QueueEntry queueEntry) {
        super(1);
        this.entry = queueEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        TaskQueue.QueueEntry queueEntry = (TaskQueue.QueueEntry) obj;
        // The captured entry itself is never selected, so a newly added entry survives the sweep
        // it triggers.
        if (Intrinsics.areEqual(queueEntry, this.entry) || !Intrinsics.areEqual(queueEntry.type, this.entry.type)) {
            return Boolean.FALSE;
        }
        queueEntry.onCleared.invoke();
        return Boolean.TRUE;
    }
}
