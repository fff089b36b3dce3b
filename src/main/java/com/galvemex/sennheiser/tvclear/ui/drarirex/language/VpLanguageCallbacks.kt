package com.galvemex.sennheiser.tvclear.ui.drarirex.language

import app.settings.SettingsModel

/** The language screen's button: a tap opens the update that installs the chosen language. */
interface VpLanguageCallbacks : SettingsModel {
    fun openOtaUpdate()

    override fun onClick() = openOtaUpdate()
}
