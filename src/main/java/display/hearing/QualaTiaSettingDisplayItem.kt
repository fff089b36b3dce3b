/*
 * Wraps one QualaTia setting as a list item, whose content is that setting, sharing an observable
 * current selection.
 */
package display.hearing

import androidx.databinding.ObservableField
import app.list.delegate.DelegateItem
import nl.cynevo.t4.device.CynevoEarbuds

data class QualaTiaSettingDisplayItem(
  val setting: CynevoEarbuds.QualaTia,
  val selectedSetting: ObservableField<CynevoEarbuds.QualaTia?>
) : DelegateItem {
  override fun getContent(): Any = setting
}
