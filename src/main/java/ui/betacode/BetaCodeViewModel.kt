/*
 * List adapter for the beta code screen that renders DelegateItems through registered delegates.
 */
package ui.betacode

import app.delegates2.DelegationAdapter
import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity
import app.delegates.ParagraphDelegate
import app.delegates.PaddingDelegate
import app.delegates.TitleDelegate
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.DelegateItem
import app.list.delegate.ItemDiffCallback
import app.testcode.BetaCodeAdapter
import app.testcode.BetaCodeInputAdapter

/**
 * ItemDiffCallback supplies the comparison used to diff old and new item lists.
 */
class BetaCodeViewModel(context: BetaCodeActivity) :
  DelegationAdapter<DelegateItem>(ItemDiffCallback()) {

  /**
   * Registers five delegates, for padding, titles, paragraphs, beta code entries and code input,
   * each built with the activity.
   */
  init {
    for (delegate: BaseDelegateAdapter<*> in arrayListOf(
      PaddingDelegate(context),
      TitleDelegate(context),
      ParagraphDelegate(context),
      BetaCodeAdapter(context),
      BetaCodeInputAdapter(context)
    )) {
      delegates.addDelegate(delegate)
    }
  }

}
