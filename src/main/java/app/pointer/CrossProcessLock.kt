/*
 * Holds a pair of values whose meaning depends on the use. acquire stores an open FileChannel and
 * its exclusive FileLock, which release later frees, while E and a read the pair as other types.
 * Because acquire waits for the lock file, another process taking the same file waits until
 * release.
 */
package app.pointer

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.concurrent.Executor

class CrossProcessLock(@JvmField val first: Any?, @JvmField val second: Any?) : v5.a_2<Any?, Any?>, j5.b0_2 {

    /**
     * Swaps the argument order: name becomes first and source becomes second.
     */
    constructor(source: q5.f4_2, name: String) : this(name, source)

    override fun E(task: v5.g<Any?>): Any? {
        val rpc = first as r4.c_2
        val data = second as Bundle
        var result: Any? = task
        // The task is returned unchanged unless m() holds and its Bundle has a google.messenger
        // key. In that case the result comes from rpc.a(data), with n running each posted task
        // directly on the posting thread.
        if (task.m()) {
            val bundle = task.i() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = rpc.a(data).n(Executor { it.run() }, a.b_2.N)
            }
        }
        return result
    }

    override fun a(value: j5.o_2): i1.a_2 {
        val builder = (first as i1.a_2).b()
        val key = second as String
        builder.f(key, value)
        (builder.d as MutableMap<Any?, Any?>)[key] = true
        return builder
    }

    fun release() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    companion object {
        /**
         * Returns a cross process lock
         *
         * The lock needs to be released by calling [CrossProcessLock.release]
         *
         * @param context The context is used to determine the filesDir to store the lockFile
         */
        @JvmStatic
        fun acquire(context: Context): CrossProcessLock? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var error: Throwable? = null
            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(lockFile, "rw").channel
                // FileChannel.lock blocks while another process holds the lock. An overlapping
                // lock inside this JVM throws OverlappingFileLockException instead, which is
                // caught below.
                lock = channel.lock()
                return CrossProcessLock(channel, lock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            // On any caught failure the error is logged, whatever was opened is released quietly,
            // and null is returned.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            if (lock != null) {
                try {
                    lock.release()
                } catch (ex: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ex: IOException) {
                }
            }
            return null
        }
    }
}
