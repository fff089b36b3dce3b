/*
 * A ViewModelFactoryHelper whose init creates a QualaTiaViewData and discards it.
 */
package jalraren

import app.ui.base.ViewModelFactoryHelper

class QualaTiaHolder : ViewModelFactoryHelper() {

    init {
        QualaTiaViewData()
    }
}
