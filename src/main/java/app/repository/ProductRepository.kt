/*
 * Top-level product DAO from eventDao(), with a helper that observes products by serial.
 */
package app.repository

import com.galvemex.sennheiser.tvclear.room.Database

val productDao = Database.getInstance().eventDao()

fun observeBySerial(serial: String) = productDao.observeProductsBySerial(serial)
