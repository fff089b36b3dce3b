/*
 * Wraps single autofill calls on ViewStructure and AutofillValue. The getters read a structure's
 * autofill id, a value's kind or its text. The setters write hints, a virtual child id under a
 * parent, or an autofill type onto a structure.
 */
package autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillHelper {
    fun getAutofillId(structure: ViewStructure): AutofillId? = structure.autofillId

    fun isDateValue(value: AutofillValue): Boolean = value.isDate

    fun isListValue(value: AutofillValue): Boolean = value.isList

    fun isTextValue(value: AutofillValue): Boolean = value.isText

    fun isToggleValue(value: AutofillValue): Boolean = value.isToggle

    fun setAutofillHints(structure: ViewStructure, hints: Array<out String>) {
        structure.setAutofillHints(hints)
    }

    fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
        structure.setAutofillId(parent, virtualId)
    }

    fun setAutofillType(structure: ViewStructure, type: Int) {
        structure.setAutofillType(type)
    }

    /**
     * The platform throws if the value is not text, so callers check isTextValue first.
     */
    fun getTextValue(value: AutofillValue): CharSequence = value.textValue
}
