package list

/**
 * The sleeve step's button: the binding reports its click here.
 */
interface ListModel {
    fun onButtonClick()
}
