/*
 * Wraps a submitted string in a new BetaCode and stores it.
 */
package ui.betacode

import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity
import kotlinx.coroutines.runBlocking
import app.model.BetaCode
import app.repository.BetaCodeRepositoryHolder
import app.repository.addBetaCode

class BetaCodeSubmitLambda(private val activity: BetaCodeActivity) : (String) -> Unit {
  override fun invoke(code: String) {
    val viewState: BetaCodeState = activity.getViewModel()
    val betaCode = BetaCode(code = code)
    val dao = BetaCodeRepositoryHolder.betaCodeDao
    // runBlocking holds the calling thread until the add returns; on the main thread the UI waits.
    runBlocking { addBetaCode(betaCode) }
  }
}
