package api;

/**
 * SDK task type that the kind 0 link tasks (app/link) hand their second argument as.
 */
public interface TaskHandler {
    void describe();
}
