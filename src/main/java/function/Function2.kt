package function

/**
 * A function that takes two arguments and returns [R].
 */
interface Function2<in P1, in P2, out R> : Function<R> {
    /**
     * Inputs are contravariant and the result covariant, so broader parameter types substitute.
     */
    fun invoke(p1: P1, p2: P2): R
}
