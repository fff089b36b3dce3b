/*
 * Shows the QualaTia selection screen: a list of five QualaTia options that share the view data's
 * selectedSetting field, along with a title, a description, an info link and a media player
 * button. On view creation it binds the layout, builds the list in one of two orders depending on
 * isNewSetup, copies the connected earbuds' QualaTia into selectedSetting once, and then sends
 * each change of that field to the earbuds through ProfileChangeObserver. The player button is
 * paused, resumed and released along with the fragment. The continue action logs analytics and
 * asks callbacks to refresh.
 */
package qualatia

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsLogger
import app.databinding.MediaPlayerBindingBase
import app.display.items.IconLinkDisplayItem
import app.display.items.PaddingDisplayItem
import app.display.items.ParagraphDisplayItem
import app.display.items.TitleDisplayItem
import display.hearing.QualaTiaSettingDisplayItem
import app.list.delegate.DelegateItem
import app.profile.identifier
import app.screen.ScreenFragment
import app.ui.extensions.observeField
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds
import androidx.core.os.bundleOf as paramsOf

/**
 * Fragment for the hearing profile
 */
class QualaTiaFragment : ScreenFragment<ConfigurationQualaTiaViewModel, MediaPlayerBindingBase>(), ConfigurationQualaTiaEventHandler {
    override val layoutId: Int
        get() = R.layout.fragment_configuration_hearing_profile

    override val viewModelClass: Class<ConfigurationQualaTiaViewModel>
        get() = ConfigurationQualaTiaViewModel::class.java

    /**
     * Built on first use, which happens in onViewCreated, so requireContext finds the fragment
     * attached.
     */
    private val adapter by lazy { QualaTiaAdapter(requireContext()) }

    override val titleResId: Int
        get() = if (showLoading) 27 else 19

    /**
     * The extra event is logged only during a new setup. The new_setting parameter is null if the
     * binding has no mediaState or nothing is selected. The refresh is skipped when callbacks is
     * null.
     */
    override fun onContinueClick() {
        if (viewModel.viewData.isNewSetup.get()) {
            AnalyticsLogger.logEvent(11, null)
        }
        AnalyticsLogger.logEvent(24,
                paramsOf("new_setting" to binding.mediaState?.selectedSetting?.get()?.identifier))
        callbacks?.onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release runs after super.onDestroyView, while the binding is still reachable.
        binding.playerButton.release()
    }

    override fun onPause() {
        super.onPause()
        binding.playerButton.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.playerButton.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The opening event is logged only when the loading state is not shown.
        if (!showLoading) {
            AnalyticsLogger.logEvent(10, null)
        }
        // Giving the binding this fragment and the view data lets the layout call onContinueClick
        // and read the current selection.
        binding.clickHandler = this
        binding.mediaState = viewModel.viewData
        binding.playerButton.manualActionCallback = object : MediaPlayerButton.ManualActionCallback {
            override fun onPlay() {
                AnalyticsLogger.logEvent(14, null)
            }

            override fun onPause() {
                AnalyticsLogger.logEvent(15, null)
            }
        }
        binding.recyclerView.adapter = adapter

        val items: ArrayList<DelegateItem>
        // In a new setup the intro text and link come first, then the five options from G4 down to
        // G0 inside white 24dp padding. Otherwise the options come first inside white 16dp
        // padding, and the text and link follow.
        if (viewModel.viewData.isNewSetup.get()) {
            items = arrayListOf(
                TitleDisplayItem(getString(R.string.hearing_profile_title)),
                ParagraphDisplayItem(getString(R.string.hearing_profile_description)),
                IconLinkDisplayItem(
                    getString(R.string.hearing_profile_more_info),
                    InfoClickListener(this)
                ),
                PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size24Dp),
                PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size24Dp, R.color.white),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G4, viewModel.viewData.selectedSetting),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G3, viewModel.viewData.selectedSetting),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G2, viewModel.viewData.selectedSetting),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G1, viewModel.viewData.selectedSetting),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G0, viewModel.viewData.selectedSetting),
                PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size24Dp, R.color.white),
                PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size24Dp)
            )
        } else {
            items = arrayListOf(
                PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size16Dp, R.color.white),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G4, viewModel.viewData.selectedSetting),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G3, viewModel.viewData.selectedSetting),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G2, viewModel.viewData.selectedSetting),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G1, viewModel.viewData.selectedSetting),
                QualaTiaSettingDisplayItem(CynevoEarbuds.QualaTia.G0, viewModel.viewData.selectedSetting),
                PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size16Dp, R.color.white),
                PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size16Dp),
                TitleDisplayItem(getString(R.string.hearing_profile_title)),
                ParagraphDisplayItem(getString(R.string.hearing_profile_description)),
                IconLinkDisplayItem(
                    getString(R.string.hearing_profile_more_info),
                    InfoClickDelegate(this)
                )
            )
        }
        // Every QualaTiaSettingDisplayItem is given the same selectedSetting field.
        adapter.setItems(items)

        // Takes over the profile of the earbuds once they are connected
        var isProfileLoaded = false
        // The local flag lives only as long as this view, so it lets only the first non-null
        // earbuds value fill the selection. For example, with the sequence null, earbuds A,
        // earbuds B, only A's QualaTia is copied, and later values leave the user's choice alone.
        CynevoServices.connectedEarbuds.observe(viewLifecycleOwner) { earbuds ->
            if (earbuds != null && !isProfileLoaded) {
                isProfileLoaded = true
                viewModel.viewData.selectedSetting.set(earbuds.qualaTia)
            }
        }

        // From here on, changes to selectedSetting are handed to ProfileChangeObserver, which
        // writes them to the connected earbuds.
        viewModel.viewData.selectedSetting.observeField(ProfileChangeObserver(this))
    }
}
