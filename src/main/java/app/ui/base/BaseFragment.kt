/*
 * Base fragment that inflates its data binding and creates a fragment-scoped view model when its
 * view is created, unbinds when the view is destroyed, and records a screen event on resume when
 * titleResId is nonzero.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventCodes
import app.setup.TransitionAnimation

abstract class BaseFragment<CB : BaseListener, VM : ViewModelFactoryHelper, DB : ViewDataBinding> : Fragment() {
  lateinit var viewModel: VM

  lateinit var binding: DB

  @JvmField
  var callbacks: CB? = null

  @get:LayoutRes
  abstract val layoutId: Int

  open val titleResId: Int = 0

  abstract val viewModelClass: Class<VM>

  /**
   * Final, so binding and view model are always ready before subclasses use the view. The layout
   * is inflated without attaching, and the cast assumes layoutId matches DB.
   */
  final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    @Suppress("UNCHECKED_CAST")
    binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as DB
    viewModel = ViewModelProvider(this).get(viewModelClass)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The binding is released with the view, while the fragment instance may stay alive.
    binding.unbind()
  }

  override fun onResume() {
    super.onResume()
    titleResId.takeIf { it != 0 }?.also { nameResId ->
      EventCodes.trackScreen(nameResId, this::class)
    }
  }

  /**
   * The transition is applied on the host activity, so requireActivity throws if the fragment is
   * detached.
   */
  fun startActivityWithTransition(intent: Intent, transitionAnimation: TransitionAnimation?) {
    super.startActivity(intent)
    if (transitionAnimation != null) {
      requireActivity().overridePendingTransition(transitionAnimation.enterAnimRes, transitionAnimation.exitAnimRes)
    }
  }

}
