/*
 * A ViewModelFactoryHelper subclass that adds no members of its own.
 */
package viewmodel

import app.ui.base.ViewModelFactoryHelper

class EmptyViewModel : ViewModelFactoryHelper()
