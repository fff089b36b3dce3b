package function

/**
 * A function that takes no arguments and returns [R].
 */
interface Function0<out R> : Function<R> {
    /**
     * The out modifier lets a Function0 of a subtype stand in for one of its supertype.
     */
    fun invoke(): R
}
