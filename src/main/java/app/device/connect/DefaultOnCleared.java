package app.device.connect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Callback used when a queued entry is dropped and no other handler was given. */
public final class DefaultOnCleared extends Lambda implements Function0 {
    /**
     * A shared, stateless instance. Invoking it does nothing and returns Unit.
     */
    public static final DefaultOnCleared INSTANCE = new DefaultOnCleared();

    public DefaultOnCleared() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
