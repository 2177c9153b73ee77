/*
 * Launches the app as the launcher would and saves a PNG of what its window draws once the main
 * looper is idle.
 */
package fr.bridevio.app

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command of the README (mvn test -Pstart), not a test: the host starts the app through
 * its launcher intent from the manifest, and what the window shows is written to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // !! throws if the manifest declares no launcher activity for the package.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<Activity>(intent).onActivity { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            // The looper has just been idled, so layout and composition are done and the decor
            // view has its size.
            val view = activity.window.decorView
            // createBitmap throws if the view measured 0 wide or high; ARGB_8888 keeps full colour
            // and alpha.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/start.png")
            // PNG is lossless, so the quality 100 has no effect; the target directory must already
            // exist.
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${activity.javaClass.simpleName} of ${activity.application.javaClass.simpleName} shown: ${png.absolutePath}")
        }
    }
}
