package function

/**
 * A function that takes three arguments and returns [R].
 */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    /**
     * Contravariant inputs let a function taking wider parameter types stand in here.
     */
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
