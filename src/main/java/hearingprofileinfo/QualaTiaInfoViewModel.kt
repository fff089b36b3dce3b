package hearingprofileinfo

import app.ui.base.ViewModelFactoryHelper

/** View model of the hearing profile info screen, which only shows text. */
class QualaTiaInfoViewModel : ViewModelFactoryHelper()
