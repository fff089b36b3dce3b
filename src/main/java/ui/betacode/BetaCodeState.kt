/*
 * View model for the beta code screen, exposing all stored codes as LiveData from the DAO's
 * observeAll query.
 */
package ui.betacode

import androidx.lifecycle.LiveData
import app.ui.base.ViewModelFactoryHelper
import app.model.BetaCode
import app.repository.BetaCodeRepositoryHolder

class BetaCodeState : ViewModelFactoryHelper() {

  private val viewData = BetaCodeViewData()

  val codes: LiveData<List<BetaCode>> = BetaCodeRepositoryHolder.betaCodeDao.observeAll()

}
