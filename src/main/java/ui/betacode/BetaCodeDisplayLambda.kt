/*
 * Maps each BetaCode to an item model paired with a completion lambda for the same activity.
 */
package ui.betacode

import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity
import items.ItemModel
import app.model.BetaCode

class BetaCodeDisplayLambda(private val activity: BetaCodeActivity) :
  (BetaCode) -> ItemModel {
  override fun invoke(it: BetaCode) = ItemModel(it, BetaCodeCompletionLambda(activity))
}
