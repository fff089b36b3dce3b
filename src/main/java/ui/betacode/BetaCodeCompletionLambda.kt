package ui.betacode

import com.galvemex.sennheiser.tvclear.service.FCMService
import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity
import kotlinx.coroutines.runBlocking
import app.model.BetaCode
import app.repository.BetaCodeRepositoryHolder
import app.repository.deleteBetaCode

class BetaCodeCompletionLambda(private val activity: BetaCodeActivity) : (BetaCode) -> Unit {
  override fun invoke(betaCode: BetaCode) {
    val viewState: BetaCodeState = activity.getViewModel()
    val dao = BetaCodeRepositoryHolder.betaCodeDao
    // Waits for the delete to finish before unsubscribing, so the code is removed first.
    runBlocking { deleteBetaCode(betaCode) }
    FCMService.TopicSubscriber.unsubscribeFromTestCode(betaCode)
  }
}
