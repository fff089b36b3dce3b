/*
 * Builds the settings list when the view is created, and opens a screen for each tap. The view
 * model supplies the rows, with this fragment as their tap listener. The connected-earbuds
 * observation keeps the view model's earbudsConnected flag current, and that flag is the enabled
 * state that every earbuds row shares.
 */
package settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding
import app.settings.SettingsItem
import app.ui.base.BaseFragment
import app.ui.base.BaseListener
import com.sennheiser.tvclear.R

/**
 * Home's settings page (fragment_settings_list): the list of settings entries; a tap opens the
 * entry's screen.
 */
class SettingsFragment : BaseFragment<BaseListener, SettingsViewModel, RecyclerBinding>(), SettingsPresenter,
    SettingsItem.StyleListener {

    override val layoutId = R.layout.fragment_settings_list

    override val titleResId = R.string.home_settings

    override val viewModelClass = SettingsViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setPresenter(this)
        val adapter = SettingsFeatureController(requireContext())
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        adapter.setItems(viewModel.items(requireContext(), this))

        // Any earbuds enable their settings; none greys them out.
        viewModel.connectedEarbuds.observe(viewLifecycleOwner) {
            viewModel.earbudsConnected.set(it != null)
        }
    }

    override fun onItemSelected(key: Any) {
        // The cast holds because SettingsViewModel.items gives every row a SettingsScreen as its
        // key; a key of any other type would throw ClassCastException here.
        val screen = key as SettingsScreen
        startActivityWithTransition(Intent(requireContext(), screen.activityClass), screen.transition)
    }
}
