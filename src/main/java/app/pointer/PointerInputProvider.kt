/*
 * A Compose modifier element that hands back a BaseViewData through target().
 */
package app.pointer

import androidx.compose.ui.Modifier
import viewdata.BaseViewData

interface PointerInputProvider : Modifier.Element {
    fun target(): BaseViewData
}
