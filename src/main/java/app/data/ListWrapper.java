package app.data;

import function.ValueSource;

import java.util.List;

/**
 * Exposes the held list as a ValueSource; get returns this same list reference, not a copy.
 */
public final class ListWrapper implements ValueSource {
    public final List items;

    public ListWrapper(List list) {
        this.items = list;
    }

    @Override // function.ValueSource
    public final Object get() {
        return this.items;
    }
}
