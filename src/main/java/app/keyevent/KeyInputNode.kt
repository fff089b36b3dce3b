package app.keyevent

import android.view.KeyEvent

/**
 * Passes [KeyEvent]s on to the nearest parent [KeyInputNode] and provides itself to its
 * children under [KeyInputNodeKey].
 */
internal class KeyInputNode : r0.b_2, r0.c_2<KeyInputNode?>,
    c0.c_2.b_2 {
    private var parent: KeyInputNode? = null
    private var focusState: f0.d_2? = null
    /**
     * Passes the event on to the parent node.
     *
     * @param keyEvent This contains information about the underlying key event.
     * @return true if the parent consumed the event, false otherwise or without a parent
     */
    fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        // Without a parent the event counts as not consumed, so this returns false.
        return parent?.onKeyEvent(keyEvent)?.let {
            if (it == true)  true else false
        } ?: false
    }

    /**
     * Pre-key events take the same route up to the parent, and give false when there is none.
     */
    fun onPreKeyEvent(keyEvent: KeyEvent): Boolean {
        return parent?.onPreKeyEvent(keyEvent)?.let {
            if (it == true) true else false
        } ?: false
    }

    override fun e(scope: r0.d_2) {
        with(scope) {
            focusState = a(f0.e_2.a_5)
            // Reads whatever the nearest ancestor provided under the key; with no ancestor this is
            // the key's default, null.
            parent = a(KeyInputNodeKey)
        }
    }

    /**
     * Providing itself under the same key it reads makes this node the parent of its descendants.
     */
    override val key: r0.e_2<KeyInputNode?>
        get() = KeyInputNodeKey

    override val value: KeyInputNode
        get() = this
}
