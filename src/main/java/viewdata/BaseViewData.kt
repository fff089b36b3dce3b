package viewdata

/**
 * Base of the observable state holders (`*ViewData`) that view models hand to their bindings.
 */
abstract class BaseViewData
