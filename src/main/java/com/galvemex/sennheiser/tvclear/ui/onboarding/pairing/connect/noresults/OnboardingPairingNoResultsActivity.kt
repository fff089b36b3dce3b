/*
 * Shows the screen for when the pairing search found nothing or the user's device isn't listed. It
 * reports RESULT_CANCELED from the start, which makes the search screen scan again on return. It
 * builds an instruction line where a placeholder token is drawn as the pairing button icon. It
 * also copies the mode from the launching intent into its view model.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.noresults

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import app.databinding.OnboardingBaseBinding
import html.HtmlParser
import app.setup.TransitionAnimation
import app.ui.base.BaseActivity
import app.ui.base.ListenerAdapter
import pairing.BodyModel
import app.ui.pairing.NoResultsViewModel
import com.sennheiser.tvclear.R
import nl.cynevo.t4.CynevoServices

class OnboardingPairingNoResultsActivity : BaseActivity<NoResultsViewModel, OnboardingBaseBinding>(), BodyModel {

    override val layoutId: Int = R.layout.activity_onboarding_pairing_no_results
    override val viewModelClass: Class<NoResultsViewModel> = NoResultsViewModel::class.java
    override val screenId: Int = 12

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the caller gets RESULT_CANCELED on every exit, and the
        // search restarts.
        setResult(RESULT_CANCELED)

        super.onCreate(savedInstanceState)

        binding.setBodyModel(this)
        binding.setTitleModel(viewModel.context)
        binding.toolbar.setNavigationOnClickListener { goBack() }

        // The token is formatted into the string resource so its position can be found after HTML
        // parsing.
        val message = getString(R.string.onboarding_pairing_noresults_bullet_3, pairButton)

        val spannableString = SpannableString(HtmlParser.parse(message))
        val icon = ImageSpan(this, R.drawable.ic_pairing_button, DynamicDrawableSpan.ALIGN_BASELINE)
        // The token must come through HTML parsing unchanged. If it doesn't, indexOf returns -1
        // and setSpan throws.
        val indexOfPair = spannableString.indexOf(pairButton)

        // The span covers exactly the token's characters, so the image replaces the word. Example:
        // the token at index 20 with length 11 gives a span from 20 to 31.
        spannableString.setSpan(icon, indexOfPair, indexOfPair + pairButton.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.title.text = spannableString
        CynevoServices.connectedEarbuds.observe(this, ListenerAdapter(5, this))

        // The launching intent must carry a Mode under "mode"; a missing or different value makes
        // this cast throw.
        viewModel.context.mode.set(intent.getSerializableExtra("mode") as Mode)
    }

    override fun goBack() {
        // Finishing leaves the RESULT_CANCELED set in onCreate, so the search screen starts a new
        // search.
        finishWithTransition(TransitionAnimation.SlideBackward)
    }

    enum class Mode {
        NoResults,
        NotInList
    }

    companion object {
        /**
         * Placeholder inserted into the message and then drawn as the pairing button icon.
         */
        private const val pairButton = "replaceable"
    }
}
