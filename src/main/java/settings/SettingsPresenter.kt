package settings

/**
 * The settings page as its layout (fragment_settings_list) receives it; the layout calls nothing
 * on it.
 */
interface SettingsPresenter
