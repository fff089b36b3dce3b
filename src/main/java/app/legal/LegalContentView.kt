package app.legal

/**
 * The legal content screen as its binding's view model; the binding calls nothing on it.
 */
interface LegalContentView
