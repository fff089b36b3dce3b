package app.legal

import androidx.databinding.ObservableBoolean
import viewdata.BaseViewData

/**
 * Holds the view data of the legal content screen.
 *
 * @param dummy Placeholder observable flag.
 */
data class LegalContentViewData(val dummy: ObservableBoolean = ObservableBoolean(false)) : BaseViewData()
