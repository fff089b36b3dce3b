/*
 * Predicate that is true for any task-queue entry other than the captured one, compared with
 * areEqual, which handles null and otherwise uses equals.
 */
package app.device.connect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryNotEqualFilter extends Lambda implements Function1 {
    public final TaskQueue.QueueEntry entry;

    public EntryNotEqualFilter(TaskQueue.QueueEntry queueEntry) {
        super(1);
        this.entry = queueEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(!Intrinsics.areEqual((TaskQueue.QueueEntry) obj, this.entry));
    }
}
