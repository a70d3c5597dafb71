/*
 * Kills the app process when it is built debuggable or when a debugger or tracer is found.
 * debugCheck first tests the debuggable flag in the application info. It then starts a thread that
 * checks every five seconds for a connected Java debugger or a nonzero TracerPid in
 * /proc/<pid>/status. Finally it runs one tracer check right away on the calling thread.
 * isUnderTraced reads the status file again on every access, so no state is shared between checks.
 */
package com.evsazo.lwblibrary.utils

import android.content.pm.ApplicationInfo
import android.os.Debug
import android.os.Process
import app.glide.AppConfig
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale

object DebugChecker {

    /**
     * 判断是否是debuggable
     */
    private val isDebuggable: Boolean
        get() = AppConfig.appContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0


    /**
     * 检测进程是不是被traced
     */
    private val isUnderTraced: Boolean
        get() {
            // Declared outside the try so the finally block can close the reader even when opening
            // or reading fails partway.
            var bufferedReader: BufferedReader? = null
            try {
                bufferedReader = BufferedReader(
                    FileReader(
                        File(
                            String.format(
                                Locale.US,
                                "/proc/%d/status",
                                Process.myPid()
                            )
                        )
                    )
                )
                var line = ""
                // readLine returns null at end of file; also stores each line before the null
                // test, so the body sees the current line.
                while (bufferedReader!!.readLine()?.also { line = it } != null) {
                    if (line.contains("TracerPid")) {
                        // A line such as "TracerPid:\t1234" splits into two parts; after trimming,
                        // "1234" is nonzero and returns true, while "0" keeps scanning.
                        val stringArray = line.split(":".toRegex()).toTypedArray()
                        if (stringArray.size == 2) {
                            // A value that is not a number throws NumberFormatException, which the
                            // catch below turns into a false result.
                            if (stringArray[1].trim { it <= ' ' }.toInt() != 0) {
                                return true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                // Errors are caught too, so any failure to read the status file yields false
                // instead of crashing the caller.
                e.printStackTrace()
            } finally {
                try {
                    bufferedReader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Reached when no TracerPid line has a nonzero value or reading failed.
            return false
        }

    /**
     * 停止调试工具调试用
     */
    fun debugCheck() {
        // Checked on the calling thread before the polling thread exists, so a debuggable build
        // exits at once.
        if (isDebuggable) {
            System.exit(0)
            // Only reached if System.exit returns.
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        }
        // 启动守护线程，间隔5s实时debug检测
        val th = Thread(Runnable {
            while (true) {
                try {
                    // The sleep comes before the checks, so the first poll runs five seconds after
                    // start; the check after start() covers that gap.
                    Thread.sleep(5000)
                    if (Debug.isDebuggerConnected()) {
                        System.exit(0)
                        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                    } else if (isUnderTraced) {
                        System.exit(0)
                        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
                    }
                } catch (e: Exception) {
                    // Also catches InterruptedException and the throws after exit, and the loop
                    // keeps polling.
                    e.printStackTrace()
                }
            }
        }, "SafeGuardThread")
        th.start()
        // Immediate tracer check, because the background thread waits five seconds before its
        // first poll.
        if (isUnderTraced) {
            System.exit(0)
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        }
    }
}
