package com.galvemex.sennheiser.tvclear.room

import com.galvemex.sennheiser.tvclear.BaseApp
import app.db.AccountDataSource
import app.db.BetaCodeDataSource
import app.db.EarbudEventSource
import app.db.FirmwareDao2
import app.db.FirmwareDataSource
import app.db.ProductDao
import migration.Migrations
import app.link.r_2

abstract class Database : r_2() {
    abstract fun profileDao(): AccountDataSource
    abstract fun pairingDao(): ProductDao
    abstract fun firmwareDao(): BetaCodeDataSource
    abstract fun settingsDao(): FirmwareDataSource
    abstract fun sessionDao(): EarbudEventSource
    abstract fun eventDao(): FirmwareDao2

    companion object {
        private val lock = Any()
        private var INSTANCE: Database? = null
        val instance: Database
            get() {
                // The null check and the build run under one lock, so concurrent callers share a
                // single instance. If building throws, INSTANCE stays null and the next access
                // tries again.
                synchronized(lock) {
                    if (INSTANCE == null) {
                        val builder = r_2.a_2<Database>(BaseApp.instance)
                        builder.f = true
                        // Every migration in Migrations.all is registered before the first build.
                        for (migration in Migrations.all) {
                            builder.a(migration)
                        }
                        INSTANCE = builder.b()
                    }
                    return INSTANCE!!
                }
            }
    }

}
