package app.coroutines

class ChainedElement<T> : r0.b_2, r0.c_2<ChainedElement<T>> {
    override val key: r0.e_2<ChainedElement<T>>?
        get() = null

    override val value: ChainedElement<T>
        get() = this

    var parent: ChainedElement<T>? = null

    /**
     * Lookup never matches on this element itself; it walks up the parents and yields false at the
     * root.
     */
    fun hasKey(key: p0.b_2): Boolean {
        return this.parent?.hasKey(key) ?: false
    }

    fun hasKeyInChain(key: p0.b_2): Boolean {
        return this.parent?.hasKeyInChain(key)?: false

    }

    override fun e(scope: r0.d_2) {
        // Replaces any earlier parent; a null result makes this element the root.
        this.parent = scope.a(null) as ChainedElement<T>?
    }
}
