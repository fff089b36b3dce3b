package app.data;

import java.util.List;
import java.util.function.Supplier;

/**
 * Exposes the held list as a Supplier; get returns this same list reference, not a copy.
 */
public final class ListWrapper implements Supplier {
    public final List items;

    public ListWrapper(List list) {
        this.items = list;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return this.items;
    }
}
