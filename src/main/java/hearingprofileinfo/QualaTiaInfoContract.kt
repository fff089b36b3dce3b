package hearingprofileinfo

/** The hearing profile info screen as its layout's handler variable (the layout calls nothing on it). */
interface QualaTiaInfoContract
