/*
 * Holds two clocks, the event store and the config, and hands out TransportFactory objects bound
 * to this runtime. One process-wide ToolbarRecyclerBaseBinding component lives in the static
 * instance field. setSend must create that component before getInstance can return the runtime
 * from the component's runtimeProvider.
 */
package app.transport;

import android.content.Context;

import app.codec.Encoding;
import app.destination.Destination;
import app.store.EventStore;
import app.time.Clock;
import app.work.Config;
import app.work.WorkerHolder;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class TransportRuntime implements SaveTermsJob {
    public static volatile ToolbarRecyclerBaseBinding instance;
    public final Clock uptimeClock;
    public final Clock wallClock;
    public final EventStore eventStore;
    public final Config config;

    public TransportRuntime(
            Clock uptimeClock,
            Clock wallClock,
            EventStore eventStore,
            Config config,
            WorkerHolder workerHolder) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.eventStore = eventStore;
        this.config = config;

        // Construction starts a background task on the worker executor; the task runs
        // asynchronously and is not awaited.
        workerHolder.executor.execute(new androidx.activity.b_2(3, workerHolder));
    }

    public static TransportRuntime getInstance() {
        ToolbarRecyclerBaseBinding component = instance;
        if (component == null) {
            // This is thrown until setSend has run once.
            throw new IllegalStateException("Not initialized!");
        }
        return component.runtimeProvider.get();
    }

    public static void setSend(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                // The second check under the lock stops two racing threads from each building a
                // component, so only the first context is used and later ones are ignored. The
                // volatile field makes the finished component visible to readers that skip the
                // lock.
                if (instance == null) {
                    Objects.requireNonNull(context);
                    instance = new ToolbarRecyclerBaseBinding(context);
                }
            }
        }
    }

    public final TransportFactory newTransport(Destination event) {
        Set encodings;
        // An EncodedDestination gets a read-only view of Destination.supportedEncodings, while any
        // other destination supports only "proto". Extras come from the destination itself.
        if (event instanceof EncodedDestination) {
            encodings = Collections.unmodifiableSet(Destination.supportedEncodings);
        } else {
            encodings = Collections.singleton(new Encoding("proto"));
        }

        TransportContext.Builder builder = TransportContexts.builder();
        builder.setBackendName("cct");
        builder.extras = event.getExtras();
        TransportContext transportContext = builder.build();
        return new TransportFactory(
                encodings, transportContext, this);
    }

}
