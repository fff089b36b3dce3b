/*
 * Serializes work in a concurrent FIFO where only the head runs. Enqueue starts an entry when it
 * is alone in the queue, and dequeue removes the finished head and starts the next. Entries whose
 * type is a CharacteristicReader collapse other queued entries of that type, clearing each removed
 * one through its onCleared hook. skipPoll lets one dequeue restart the head instead of removing
 * it.
 */
package app.device.connect;

import kotlin.collections.CollectionsKt;

import characteristic.CharacteristicReader;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TaskQueue {
    public final ConcurrentLinkedQueue<QueueEntry> queue = new ConcurrentLinkedQueue<>();
    /* When set, the next dequeue keeps the head entry. */
    public boolean skipPoll;

    public static final class QueueEntry {
        public final Function0<Unit> onCleared;
        public final Function0<Unit> onStart;
        public final Class<?> type;

        public QueueEntry(Class<?> type, Function0<Unit> onStart, Function0<Unit> onClearedFromQueue) {
            Intrinsics.checkNotNullParameter(onClearedFromQueue, "onClearedFromQueue");
            this.type = type;
            this.onStart = onStart;
            this.onCleared = onClearedFromQueue;
        }

        public QueueEntry(Class type, Function0 onStart) {
            this(type, onStart, DefaultOnCleared.INSTANCE);
        }
    }

    public final void enqueue(QueueEntry entry) {
        this.queue.add(entry);
        // A size of 1 means the queue was empty before this add, so the new entry is the head and
        // starts now; otherwise it waits for dequeue.
        if (this.queue.size() == 1) {
            entry.onStart.invoke();
        }
        // Readers replace any other queued entry of the same type.
        if (CharacteristicReader.class.isAssignableFrom(entry.type)) {
            RemoveSameClassEntries removeSameClassEntries = new RemoveSameClassEntries(entry);
            Intrinsics.checkNotNullParameter(this.queue, "<this>");
            // The head is running, so it stays until its own result dequeues it.
            QueueEntry head = this.queue.peek();
            // Example: queue [A running, R1, B] and R2 is enqueued with R1's reader class; R1's
            // onCleared runs and it is removed, leaving [A, B, R2].
            CollectionsKt.removeAll(this.queue, queueEntry -> queueEntry != head && (Boolean) removeSameClassEntries.invoke(queueEntry));
        }
    }

    public final void dequeue() {
        if (!this.skipPoll) {
            this.queue.poll();
        }
        // The flag is cleared on every call, so it affects exactly one dequeue.
        this.skipPoll = false;
        QueueEntry peek = this.queue.peek();
        // On an empty queue nothing starts; the next enqueue begins the chain again.
        if (peek != null) {
            Function0<Unit> onStart = peek.onStart;
            if (onStart != null) {
                onStart.invoke();
            }
        }
    }
}
