/*
 * Lists hearing profiles through the shared delegate adapter. createViewHolder inflates a row
 * binding. bind casts the item to a QualaTiaSettingDisplayItem and gives it to the binding as the
 * profile, wrapped in a new ProfileViewModel as the listener.
 */
package app.hearing

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.QualaTiaItemBinding
import app.list.delegate.BaseDelegateAdapter
import app.list.delegate.BaseViewHolder
import app.list.delegate.DelegateItem
import display.hearing.QualaTiaSettingDisplayItem
import profiles.ProfileViewModel

/**
 * Shows one hearing profile of the list; a tap selects it.
 */
class QualaTiaSettingDelegate(context: Context) :
    BaseDelegateAdapter<QualaTiaSettingDisplayItem>(context, QualaTiaSettingDisplayItem::class) {

    override fun createViewHolder(parent: RecyclerView) =
        QualaTiaSettingViewHolder(QualaTiaItemBinding.inflate(inflater, parent, false))

    class QualaTiaSettingViewHolder(val binding: QualaTiaItemBinding) :
        BaseViewHolder<DelegateItem, QualaTiaItemBinding>(binding) {
        override fun bind(item: DelegateItem) = (item as QualaTiaSettingDisplayItem).let { p ->
            binding.setProfile(p)
            // A fresh ProfileViewModel is built on each bind, so a recycled row never keeps the
            // listener of its previous item.
            binding.setListener(ProfileViewModel(p))
        }
    }
}
