/*
 * Holds the onboarding data-collection view data and reads the legal DAO's version once, when the
 * view model is built.
 */
package app.datacollection

import app.repository.LegalRepositoryHolder
import app.ui.base.ViewModelFactoryHelper

class OnboardingDataCollectionViewModel : ViewModelFactoryHelper() {

    @JvmField val viewData: OnboardingDataCollectionViewData = OnboardingDataCollectionViewData()

    val initialState: Int = LegalRepositoryHolder.legalDao.version
}
