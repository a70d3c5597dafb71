package com.altebex.my.maiye.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.altebex.my.maiye.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.Server
import java.io.File
import java.io.FileOutputStream

/**
 * "Start the program" (not a *Test, so `mvn test` skips it): launches the manifest's launcher as the host does and
 * prints what happens, then opens the main screen as the launcher opens it once its start check passes (route
 * /qmyx/main/activity, index 0), with the server replacement running; prints its views and writes
 * target/screenshots/MainActivity.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val server = Server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            println("launcher: ${launcher.component!!.className}")
            try {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(launcher.component!!.className) as Class<out Activity>
                val a = Robolectric.buildActivity(cls, launcher).setup().get()
                println("launcher ran; finishing=${a.isFinishing}")
            } catch (e: Throwable) {
                println("launcher stopped: $e (cause: ${e.cause})")
            }
            val intent = Intent(app, MainActivity::class.java).putExtra("index", 0)
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
            // the screen's requests answer on other threads: let their replies reach the views
            repeat(60) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
            val root = activity.window.decorView
            println("main screen: ${activity.javaClass.name}")
            dump(root, "  ")
            val out = File("target/screenshots/MainActivity.png")
            out.parentFile.mkdirs()
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot ${out.absolutePath} (${root.width}x${root.height})")
        } finally {
            server.stop()
        }
    }

    private fun dump(v: View, indent: String) {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        if (v.visibility == View.VISIBLE && (id.isNotEmpty() || text.isNotEmpty()))
            println("$indent${v.javaClass.simpleName} $id$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
