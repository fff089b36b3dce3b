package app.db

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import com.galvemex.sennheiser.tvclear.room.Database
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own Database in memory; queries run on the calling thread, LiveData on the looper. */
fun openTestDatabase(): Database =
    Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .setTransactionExecutor { it.run() }
        .build()

/** Observes the LiveData for as long as the test runs; values() idles the main looper first. */
class Observed<T>(liveData: LiveData<T>) {
    private val seen = mutableListOf<T?>()

    init {
        liveData.observeForever(Observer { seen.add(it) })
    }

    fun latest(): T? {
        shadowOf(Looper.getMainLooper()).idle()
        return seen.lastOrNull()
    }
}
