package migration

import androidx.room.migration.Migration

/**
 * The schema changes between database versions, registered with the database builder. The schema
 * is still at its first version, so there is none yet.
 */
object Migrations {
    val all: Array<Migration> = arrayOf()
}
