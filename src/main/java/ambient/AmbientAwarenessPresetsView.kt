package ambient

/**
 * The ambient-awareness presets screen as its layout's action handler: the primary button logs the
 * presets that changed and closes the screen.
 */
interface AmbientAwarenessPresetsView {
    fun trackPresetChanges()
}
