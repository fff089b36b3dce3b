package ambient

/**
 * The ambient-awareness screen as its layout's slider handler: the primary button keeps the chosen
 * level and closes the screen.
 */
interface SliderState {
    fun onBackRequested()
}
