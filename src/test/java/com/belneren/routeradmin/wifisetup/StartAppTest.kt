/*
 * Resolves the launcher activity through the package manager instead of naming a class, launches
 * it with ActivityScenario, idles the main looper, checks two views and draws the decor view into
 * a bitmap. The native graphics mode gives that bitmap real pixels.
 */
package com.belneren.routeradmin.wifisetup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The device's part: launches the manifest's launcher activity as the home screen does, checks
 * that Home shows and saves the screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun launcherActivityShowsHome() {
        val context = ApplicationProvider.getApplicationContext<App>()
        // setPackage keeps resolution within this app.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // The !! fails the test when no launcher activity is declared.
        val launcher = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // setClassName makes the intent explicit, and NEW_TASK matches how a launcher starts an
        // app.
        intent.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        ActivityScenario.launch<Activity>(intent).onActivity { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(activity.findViewById<TextView>(R.id.tv_wifiname))
            assertEquals(context.getString(R.string.wifi_settings), activity.findViewById<TextView>(R.id.settingsBtn).text)

            val screen = activity.window.decorView
            // createBitmap throws on a zero width or height, so the decor view must already be
            // laid out here.
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            // The path is relative to the working directory, and outputStream throws if the target
            // directory does not exist.
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
