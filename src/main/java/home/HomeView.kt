package home

/**
 * Home as its layout (activity_home) receives it; the layout calls nothing on it.
 */
interface HomeView
