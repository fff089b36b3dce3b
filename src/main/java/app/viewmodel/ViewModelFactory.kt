/*
 * Builds view models from a fixed list of initializers, each matched by its exact model class.
 * Only the extras-taking create works.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(
        vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    /**
     * Always throws, because the initializers need CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var result: T? = null
        // Every initializer for the class is run, and the last one's result wins.
        initializers.filter {
            it.modelClass == modelClass
        }.forEach {
            result = (it.initializer(extras) as? T?)
        }

        return when (result) {
            // Thrown when no initializer matches the class, or when the last one yields null.
            null -> throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
            else -> result !!
        }
    }
}
