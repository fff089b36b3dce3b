package app.ui.base

import androidx.lifecycle.ViewModel

/**
 * Base of every view model of the app. BaseActivity and BaseFragment create their view model
 * through ViewModelProvider, so each subclass keeps a no-argument constructor.
 */
open class ViewModelFactoryHelper : ViewModel()
