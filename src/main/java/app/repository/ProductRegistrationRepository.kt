/*
 * Holds the pairing DAO, fetched from the Database singleton on first access.
 */
package app.repository

import app.db.ProductDao
import com.galvemex.sennheiser.tvclear.room.Database

internal object ProductRegistrationRepository {
    val dao: ProductDao

    init {
        dao = Database.getInstance().pairingDao()
    }
}
