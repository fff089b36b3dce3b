/*
 * Closeable base whose close casts this to ToolbarRecyclerBaseBinding and closes the StoreDatabase
 * from its storeProvider. Any Throwable leaves close unwrapped through rethrowUnchecked, even
 * though close declares no checked exceptions.
 */
package app.transport;

import app.persistence.StoreDatabase;

import java.io.Closeable;

public abstract class CloseableHolder implements Closeable {

    @Override
    public final void close() {
        try {
            ((StoreDatabase) ((ToolbarRecyclerBaseBinding) this).storeProvider.get()).close();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Passes checked exceptions from the store through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
