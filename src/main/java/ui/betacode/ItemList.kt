package ui.betacode

import app.list.delegate.DelegateItem
import app.model.BetaCode

/**
 * The rows of the beta-code list for the stored [codes].
 */
interface ItemList {
    fun items(codes: List<BetaCode>): List<DelegateItem>
}
