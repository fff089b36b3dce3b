package title

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * What the kill-switch screen shows: a title, a text and whether its exit button is offered.
 */
data class ToolbarState(
    @JvmField val title: ObservableField<String> = ObservableField(""),
    @JvmField val text: ObservableField<String> = ObservableField(""),
    @JvmField val showExit: ObservableBoolean = ObservableBoolean(false)
)
