/*
 * Singleton holding the beta code DAO taken from the shared database's firmwareDao().
 */
package app.repository

import com.galvemex.sennheiser.tvclear.room.Database
import app.db.BetaCodeDataSource

object BetaCodeRepositoryHolder {
    val betaCodeDao : BetaCodeDataSource = Database.getInstance().firmwareDao()
}
