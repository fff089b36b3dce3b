/*
 * Runs the onboarding step that scans for pairable earbuds and lists them. startSearch starts a
 * legacy search through a launcher registered when the activity is built, and feeds the devices it
 * finds into the list adapter. Connected earbuds and connection status are observed from
 * CynevoServices. showNoResults opens the no-results screen in three cases: the search stops with
 * no pairing under way and no earbud chosen, the search is released, or the user says the device
 * is not in the list. Coming back from that screen cancelled starts a new search. Back goes to the
 * pairing intro step and puts this step back at the head of the remaining steps.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.databinding.SecondaryButtonListBinding
import app.events.Listener
import app.observers.ObserverAdapter
import association.AssociationOutcome
import onboarding2.OnboardingStep
import onboarding2.BaseConfigureActivity
import app.status.StatusObserver
import app.setup.TransitionAnimation
import app.ui.base.ListenerAdapter
import app.ui.extensions.observeField
import app.ui.onboarding.DeviceListAdapter
import app.ui.onboarding.PairingSearchViewModel
import app.ui.onboarding.SearchStateObserver
import pairing.ConnectionViewModel
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.noresults.OnboardingPairingNoResultsActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.noresults.OnboardingPairingNoResultsActivity.Mode
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.OnboardingPairingIntroActivity
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.pairing.PairableDeviceResult
import nl.cynevo.t4.pairing.PairingResultLauncher
import nl.cynevo.t4.pairing.registerForPairingResult

class OnboardingPairingSearchActivity :
    BaseConfigureActivity<PairingSearchViewModel, SecondaryButtonListBinding>(), ConnectionViewModel {

    override val layoutId: Int = R.layout.activity_onboarding_pairing_search
    override val viewModelClass: Class<PairingSearchViewModel> =
        PairingSearchViewModel::class.java

    override fun getFlowType(): OnboardingStep = OnboardingStep.PairingSearch
    override val screenId: Int = 11

    val adapter by lazy { DeviceListAdapter(this) }
    /**
     * Holds the result of the latest launchLegacy call; each startSearch replaces it.
     */
    var pairingResult: PairableDeviceResult? = null
    /**
     * Set in onDestroy so that search callbacks arriving afterwards never start the no-results
     * screen from a destroyed activity.
     */
    private var isDestroyed = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Only an Error outcome is handled: it clears the pairing flag and the selected earbud so the
     * list returns to its unselected state. Other outcomes leave that state untouched.
     */
    private val pairingLauncher: PairingResultLauncher = registerForPairingResult {
        if (it == AssociationOutcome.Error) {
            viewModel.context.isPairing.set(false)
            viewModel.context.selectedEarbud.set(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setViewModel(viewModel.context)
        binding.model = this
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        CynevoServices.connectedEarbuds.observe(this, ObserverAdapter(7, this))
        CynevoServices.connectingStatus.observe(this, StatusObserver(4, this))

        startSearch()

        viewModel.context.selectedEarbud.observeField(SearchStateObserver(this))

        binding.recycler.setAdapter(adapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        // Cancels any running legacy search so it doesn't continue after the activity is gone.
        pairingLauncher.cancelLegacy()
    }

    fun showNoResults(mode: Mode) {
        // While a search is still running, the call only cancels it. The no-results screen opens
        // only on a call made when no search is running.
        if (pairingLauncher.isSearchingLegacy()) {
            pairingLauncher.cancelLegacy()
        } else {
            // Clears the pairing state before leaving, so the list starts unselected when the
            // search restarts on return.
            viewModel.context.isPairing.set(false)
            viewModel.context.selectedEarbud.set(null)

            if (!isDestroyed) {
                Intent(this, OnboardingPairingNoResultsActivity::class.java).apply {
                    putExtra("mode", mode)
                    // The no-results screen sets RESULT_CANCELED when it is created, which is what
                    // onActivityResult checks for before searching again.
                    startActivityForResult(this, REQUEST_SEE_HOW_TO_PAIR)
                }
            }
        }
    }

    fun startSearch() {
        // Reset for each search so onStop's check reflects only a choice made during this run.
        viewModel.context.hasChosenEarbud.set(false)

        pairingResult = pairingLauncher.launchLegacy(
            true,
            object : Listener {
                override fun onStart() {
                }

                override fun onStop() {
                    // Example: the scan ends with nothing tapped, both flags are false, and
                    // NoResults is shown. If an earbud was chosen or pairing is under way, the
                    // stop is expected and nothing happens.
                    if (!viewModel.context.isPairing.get() && !viewModel.context.hasChosenEarbud.get()) {
                        showNoResults(Mode.NoResults)
                    }
                }

                override fun onRelease() {
                    // A release always leads to the no-results path, whatever the pairing flags
                    // say.
                    showNoResults(Mode.NoResults)
                }
            }
        )

        // Each search adds an observer on its own result's devices. If the launch returned null or
        // had no devices, the list gets no updates from this search.
        pairingResult?.devices?.observe(this, ListenerAdapter(4, this))
    }

    override fun onNotInListClicked() = showNoResults(Mode.NotInList)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The no-results screen presets RESULT_CANCELED, so any ordinary exit from it matches this
        // check.
        if (requestCode == REQUEST_SEE_HOW_TO_PAIR && resultCode == Activity.RESULT_CANCELED) {
            // Search again after returning from the no-results screen
            startSearch()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Example: remaining steps [A, B] become [PairingSearch, A, B], so the intro screen leads
        // back here. arrayListOf also gives a Serializable list that putExtra can carry.
        val remainingSteps = arrayListOf(OnboardingStep.PairingSearch, *getRemainingSteps().toTypedArray())
        val isFixedFlow = isFixedFlow()

        val nextActivityIntent = Intent(this, OnboardingPairingIntroActivity::class.java).apply {
            putExtra("remaining_onboarding_steps", remainingSteps)
            putExtra("is_fixed_flow", isFixedFlow)
        }

        val transition = TransitionAnimation.SlideBackward

        // The intro screen is started and this one finished, both with a backward slide, so going
        // back replaces this screen instead of returning to an older one.
        startActivityWithTransition(nextActivityIntent, transition)
        finishWithTransition(transition)
    }

    companion object {
        /**
         * Request code used when starting the no-results screen and matched in onActivityResult.
         */
        private const val REQUEST_SEE_HOW_TO_PAIR = 4919
    }
}
