package api;

/**
 * SDK listener type that the kind 0 link tasks (app/link) cast their arguments to; it has no
 * members of its own.
 */
public interface ConnectionListener {
}
