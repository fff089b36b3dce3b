package app.update;

/**
 * Only Finished and Failed end a session; listeners treat both as terminal.
 */
public enum UpdateState {
    Connect,
    Download,
    Verify,
    Prepare,
    Update,
    Finished,       // Update finished successfully
    Failed          // Update failed
}
