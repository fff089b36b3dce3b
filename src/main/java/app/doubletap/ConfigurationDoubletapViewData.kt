/*
 * Observable state for the double-tap setup screen, holding the earbuds and the product; both
 * start empty until the fragment's observers set them.
 */
package app.doubletap

import androidx.databinding.ObservableField
import app.model.Product
import app.screen.ScreenViewModel
import nl.cynevo.t4.device.CynevoEarbuds

data class ConfigurationDoubletapViewData(val earbuds: ObservableField<CynevoEarbuds?> = ObservableField(),
                                          val product: ObservableField<Product?> = ObservableField()) : ScreenViewModel()
