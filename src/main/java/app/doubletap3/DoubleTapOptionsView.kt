package app.doubletap3

/** The double-tap options screen as its layout's view model: the primary button saves and closes. */
interface DoubleTapOptionsView {
    fun saveAndClose()
}
