package app.profile

import nl.cynevo.t4.device.CynevoEarbuds

/**
 * The name under which analytics record a hearing profile.
 */
val CynevoEarbuds.QualaTia.identifier: String
    get() = name
