/*
 * Spacer list item that reports its size as its content, and each size maps to a dimension
 * resource.
 */
package app.display.items

import androidx.annotation.DimenRes
import app.list.delegate.DelegateItem
import com.sennheiser.tvclear.R

data class PaddingDisplayItem constructor(val size: PaddingSize,
                                          val backgroundColorRes: Int) : DelegateItem {
    /**
     * Without a color, the background defaults to the platform's transparent color.
     */
    constructor(size: PaddingSize) : this(size, android.R.color.transparent)

    enum class PaddingSize(@DimenRes val dimensionRes: Int) { Size8Dp(R.dimen.size_8), Size16Dp(R.dimen.size_16), Size24Dp(R.dimen.size_24), Size32Dp(R.dimen.size_32), Size40Dp(R.dimen.size_40), Size80Dp(R.dimen.size_80) }

    /**
     * Two items that differ only in background color report the same content.
     */
    override fun getContent() = size

}
