/*
 * Declares a PairingListener implementation that adds no members of its own.
 */
package app.link;

import api.PairingListener;

public final class DefaultPairingListener implements PairingListener {
}
