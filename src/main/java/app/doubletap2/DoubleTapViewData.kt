/*
 * Observable state for the double tap screen: the earbuds, unset by default, and a standalone flag
 * that starts true.
 */
package app.doubletap2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import viewdata.BaseViewData
import nl.cynevo.t4.device.CynevoEarbuds

data class DoubleTapViewData(
        @JvmField val earbuds: ObservableField<CynevoEarbuds> = ObservableField(),
        @JvmField val standalone: ObservableBoolean = ObservableBoolean(true)
) : BaseViewData()
