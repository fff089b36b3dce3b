/*
 * Base fragment that, once the view exists, copies showLoading into the screen view model's state;
 * set showLoading before onViewCreated.
 */
package app.screen

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseFragment

abstract class ScreenFragment<VM : ScreenModel, DB : ViewDataBinding> : BaseFragment<ScreenListener, VM, DB>() {

    var showLoading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.viewModel.state.set(showLoading)
    }
}
