package jalraren

/**
 * The toolbar variable of the hearing-profile screen's layout: the screen itself, which the
 * layout's binding holds without calling into it.
 */
interface ToolbarViewModel
