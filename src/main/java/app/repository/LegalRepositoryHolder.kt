/*
 * Singleton holding the legal content DAO obtained from the database's sessionDao().
 */
package app.repository

import com.galvemex.sennheiser.tvclear.room.Database

object LegalRepositoryHolder {
    val legalDao = Database.getInstance().sessionDao()
}
