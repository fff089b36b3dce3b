package app.screen

import androidx.databinding.ObservableBoolean
import app.model.BaseModel

abstract class ScreenViewModel(flags: Int) : BaseModel() {

    /**
     * Starts false. ScreenFragment then overwrites it with its showLoading value.
     */
    val state = ObservableBoolean(false)
}
