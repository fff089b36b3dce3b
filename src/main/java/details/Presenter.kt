package details

/**
 * Handler of a toolbar screen with one primary button (its binding calls it on a tap).
 */
interface Presenter {
    fun onPrimaryButtonClick()
}
