/*
 * Declares a DiscoveryListener implementation that adds no members of its own.
 */
package app.link;

import api.DiscoveryListener;

public final class DefaultDiscoveryListener implements DiscoveryListener {
}
