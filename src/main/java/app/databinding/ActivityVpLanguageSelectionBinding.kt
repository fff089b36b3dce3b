package app.databinding

import app.settings.LanguageSelectionModel

/** The voice prompt language screen's binding: the mapper binds its layout with ToolbarListBinding. */
typealias ActivityVpLanguageSelectionBinding = ToolbarListBinding

/** The screen's language choice, which the layout's binding calls its device model. */
var ToolbarListBinding.toggleModel: LanguageSelectionModel?
    get() = deviceModel
    set(value) = setDeviceModel(value)
