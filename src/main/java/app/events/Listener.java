/*
 * Callback interface for start, stop and release events; implementers must handle all three.
 */
package app.events;

public interface Listener {
    void onStart();

    void onStop();

    void onRelease();
}
