package connecthelp

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.databinding.DetailsBinding
import com.sennheiser.tvclear.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The connection help screen's button (activity_connect_help) re-runs pairing from its first step.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectHelpViewTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun primaryButtonOpensTheFirstPairingStep() {
        val binding = DetailsBinding(null, LayoutInflater.from(context).inflate(R.layout.activity_connect_help, null))
        var opened = 0
        binding.setPresenter(object : ConnectHelpView {
            override fun openFirstRequiredStep() {
                opened++
            }
        })
        binding.executePendingBindings()
        binding.primaryButton.performClick()
        assertEquals(1, opened)
    }
}
