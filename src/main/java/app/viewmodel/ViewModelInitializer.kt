/*
 * Pairs a view model class with a lambda that builds it from CreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
        val modelClass: Class<T>,
        val initializer: CreationExtras.() -> T
)
