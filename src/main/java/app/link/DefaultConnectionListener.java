/*
 * Declares a ConnectionListener implementation that adds no members of its own.
 */
package app.link;

import api.ConnectionListener;

public final class DefaultConnectionListener implements ConnectionListener {
}
