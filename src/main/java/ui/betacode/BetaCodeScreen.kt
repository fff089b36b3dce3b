package ui.betacode

import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity

/** The beta-code screen's view model, as the list's row actions ask for it. */
fun BetaCodeActivity.getViewModel(): BetaCodeState = viewModel
