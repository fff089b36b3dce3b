/*
 * submit swaps in a whole new list and redraws every row, with no diffing. Each bound row shows
 * the device's name. A click on a row sets the view model's selectedEarbud, unless a pairing is
 * running.
 */
package app.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PairableDeviceItemBinding
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.OnboardingPairingSearchActivity
import com.sennheiser.tvclear.R
import nl.cynevo.t4.pairing.PairableDevice

/**
 * The earbuds that the pairing search found, one row each; tapping one chooses it.
 */
class DeviceListAdapter(private val activity: OnboardingPairingSearchActivity) : RecyclerView.Adapter<DeviceListAdapter.Holder>() {

    /**
     * Starts empty, so getItemCount is 0 until the first submit.
     */
    private var devices: List<PairableDevice> = emptyList()

    class Holder(val binding: PairableDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(list: List<PairableDevice>) {
        devices = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = devices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(PairableDeviceItemBinding(null, LayoutInflater.from(parent.context).inflate(R.layout.holder_delegate_pairable_device, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val device = devices[position]
        holder.binding.name.text = device.deviceName
        // The listener is set again on every bind because holders are reused; the lambda captures
        // this position's device.
        holder.binding.root.setOnClickListener {
            // Clicks are ignored while isPairing is true, so the chosen earbuds cannot change
            // during a pairing.
            if (!activity.viewModel.context.isPairing.get()) activity.viewModel.context.selectedEarbud.set(device)
        }
    }
}
