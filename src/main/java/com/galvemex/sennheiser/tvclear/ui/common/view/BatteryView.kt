/*
 * Displays battery state by writing setter values into a ViewData of observables that the inflated
 * layout binds to, so each setter call updates the view with no further calls.
 */
package com.galvemex.sennheiser.tvclear.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

import app.databinding.BatteryBinding

class BatteryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val state = ViewData()

    init {
        BatteryBinding.inflate(LayoutInflater.from(context), this, true).also {
            it.setBatteryState(state)
        }
    }

    fun setBatteryAvailable(available: Boolean) {
        // Passing true only clears unavailable, and charging keeps whatever value was last set.
        state.unavailable.set(!available)
        if (!available) {
            // Reset charging when unavailable
            setBatteryCharging(false)
        }
    }

    fun setBatteryCharging(charging: Boolean) {
        state.charging.set(charging)
    }

    fun setBatteryPercentage(percentage: Int) {
        state.displayPercentage.set(percentage)
        // Converting before dividing avoids integer division: 75 gives 0.75, while 75 / 100 would
        // give 0. No clamping is done, so 150 gives 1.5.
        state.percentage.set(percentage.toFloat() / 100)
    }

    data class ViewData(
        @JvmField val percentage: ObservableFloat = ObservableFloat(0f),
        @JvmField val displayPercentage: ObservableInt = ObservableInt(INITIAL_VALUE),
        @JvmField val charging: ObservableBoolean = ObservableBoolean(false),
        @JvmField val unavailable: ObservableBoolean = ObservableBoolean(false)
    )

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
