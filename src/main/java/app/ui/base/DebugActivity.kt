/*
 * Only inflates activity_debug; show starts it from the given context.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sennheiser.tvclear.R

/**
 * Shown over any screen once BaseApp.availability is no longer Available.
 */
class DebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
    }

    companion object {
        /**
         * Expects an Activity context, since the intent carries no FLAG_ACTIVITY_NEW_TASK.
         */
        fun show(context: Context) {
            context.startActivity(Intent(context, DebugActivity::class.java))
        }
    }
}
