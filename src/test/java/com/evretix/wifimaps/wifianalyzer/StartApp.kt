/*
 * Runs the app like a user session inside one Robolectric test. start builds each screen from the
 * intent the previous screen fired. runUntilNextScreen advances the main looper until an in-app
 * screen is requested. snapshot draws the window into a numbered PNG. The previous controller is
 * paused before the next screen is set up, then stopped, and destroyed only if it was finishing.
 * The output folder and the shots counter are shared by every call, so PNG numbers follow the
 * order in which screens were shot.
 */
package com.evretix.wifimaps.wifianalyzer

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start, not a test: `mvn -o test -Dtest=StartApp` (see README, "Start the app").
 * Robolectric creates the manifest's Application; this starts the manifest's launcher activity and
 * runs the main looper forward, following each screen the app opens itself. Each screen's class is
 * printed as it opens, and a PNG of it (native graphics) is written to target/start/ when it hands
 * over or settles. `-Dtaps=continueBtn,...` taps those views (by id name), one per settled screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * apply runs mkdirs once, when the instance is created, so snapshot can write without checking
     * the folder.
     */
    private val out = File("target/start").apply { mkdirs() }
    /**
     * It is incremented before formatting, so the first file is numbered 01.
     */
    private var shots = 0

    @Test
    fun start() {
        // The manifest's content providers (androidx.startup: the app-open ad on return to the foreground)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            runCatching { Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority) }
        }
        // The launcher intent is required, and the !! stops the run at once if the manifest
        // declares none.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // An empty property splits into one blank entry, which the filter drops, so no taps leaves
        // an empty queue.
        val taps = ArrayDeque(System.getProperty("taps", "").split(',').filter { it.isNotBlank() })
        var previous: ActivityController<Activity>? = null
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            // Extras are printed as a key-to-value map, or not at all when the intent has none.
            println("Screen: ${type.simpleName}  (${type.name}${intent.extras?.let { " " + it.keySet().associateWith { k -> it.get(k) } } ?: ""})")
            // The old screen is paused before the new one is set up and stopped only afterwards,
            // which is the order used when one activity replaces another.
            previous?.pause()
            val screen = Robolectric.buildActivity(type, intent).setup()
            // Only a finishing screen is destroyed. Any other screen stays stopped, as if it were
            // on the back stack.
            previous?.let { if (it.get().isFinishing) it.stop().destroy() else it.stop() }
            previous = screen
            val next = runUntilNextScreen(screen.get())
            if (next != null) {
                intent = next
                continue
            }
            // The loop ends on the current screen when the queue is empty, or when the next id
            // name matches no view.
            val tap = taps.removeFirstOrNull() ?: break
            val view = screen.get().findViewById<View>(app.resources.getIdentifier(tap, "id", app.packageName))
            if (view == null) break
            println("Tap: $tap")
            view.performClick()
            // No PNG is taken after a tap, because the settled screen was already shot. A tap that
            // opens nothing ends the run.
            intent = runUntilNextScreen(screen.get(), shoot = false) ?: break
        }
        println("Settled on ${previous!!.get().javaClass.simpleName}; PNGs in ${out.path}/")
    }

    /**
     * Runs the main looper forward (at most 10 s) until the screen opens another of the app's screens;
     * its PNG is taken then, or when it settles. What it opens outside the app (system settings) is printed.
     */
    private fun runUntilNextScreen(activity: Activity, shoot: Boolean = true): android.content.Intent? {
        val shadowApp = shadowOf(app)
        // 330 rounds of 30 ms of looper time come to 9.9 s, which is the 10 s cap.
        repeat(330) {
            looper.idleFor(Duration.ofMillis(30))
            Thread.sleep(2) // work the screen started on background threads (the splash's progress)
            // nextStartedActivity removes the intent it returns, so each start is seen once.
            // return@repeat moves on to the next round.
            val next = shadowApp.nextStartedActivity ?: return@repeat
            // An intent with no component, such as a settings action, has no package name here, so
            // it is only printed and the wait goes on.
            if (next.component?.packageName == app.packageName) {
                if (shoot) snapshot(activity)
                return next
            }
            println("Opens outside the app: $next")
        }
        // Reaching this point means no in-app screen opened within the cap, so the screen counts
        // as settled.
        if (shoot) snapshot(activity)
        return null
    }

    private fun snapshot(activity: Activity) {
        val root = activity.window.decorView
        // A window that was never laid out has zero size, and a zero-sized bitmap cannot be
        // created, so no PNG is written.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(out, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
