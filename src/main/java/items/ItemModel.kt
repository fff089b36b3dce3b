package items

/** The beta-code row, under the name the list's adapters import it by. */
typealias ItemModel = app.model.ItemModel
