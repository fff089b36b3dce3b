package app.ui.base

/**
 * Base of the callback interfaces that a BaseFragment's host implements.
 */
interface BaseListener
