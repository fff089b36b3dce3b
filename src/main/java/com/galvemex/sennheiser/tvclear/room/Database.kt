/*
 * Holds the app's single Room database, built lazily on the first getInstance call with every
 * migration from Migrations.all, and hands out its DAOs.
 */
package com.galvemex.sennheiser.tvclear.room

import com.galvemex.sennheiser.tvclear.BaseApp
import app.db.AccountDataSource
import app.db.BetaCodeDataSource
import app.db.EarbudEventSource
import app.db.FirmwareDao2
import app.db.FirmwareDataSource
import app.db.ProductDao
import androidx.room.Room
import androidx.room.RoomDatabase
import migration.Migrations

abstract class Database : RoomDatabase() {
    abstract fun profileDao(): AccountDataSource
    abstract fun pairingDao(): ProductDao
    abstract fun firmwareDao(): BetaCodeDataSource
    abstract fun settingsDao(): FirmwareDataSource
    abstract fun sessionDao(): EarbudEventSource
    abstract fun eventDao(): FirmwareDao2

    companion object {
        private val lock = Any()
        private var INSTANCE: Database? = null
        const val NAME = "app-database"
        @JvmStatic
        fun getInstance(): Database {
                // The lock is taken on every call, not only the first, so two threads can never
                // both see null and build two databases.
                synchronized(lock) {
                    if (INSTANCE == null) {
                        val builder = Room.databaseBuilder(BaseApp.instance, Database::class.java, NAME)
                        // Queries may run on the main thread without Room throwing.
                        builder.allowMainThreadQueries()
                        for (migration in Migrations.all) {
                            builder.addMigrations(migration)
                        }
                        INSTANCE = builder.build()
                    }
                    // INSTANCE was set above under the same lock, so it is non-null here.
                    return INSTANCE!!
                }
            }
    }

}
