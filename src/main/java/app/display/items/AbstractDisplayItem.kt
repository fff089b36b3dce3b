/*
 * Generic base for delegate list items; it adds no members of its own.
 */
package app.display.items

import app.list.delegate.DelegateItem

abstract class AbstractDisplayItem<T : Any> : DelegateItem
