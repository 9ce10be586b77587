package com.sytavel.quikrfood

import com.sytavel.quikrfood.feature.dashboard.DashboardActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=AppStart).
 * Starts the app from its launcher against the backend stand-in, follows it to the screen it
 * settles on, prints that screen and its texts, and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp")
class AppStart {
    @Test
    fun start() {
        val screen = AppDriver.follow(AppDriver.launch(), 60_000) { it is DashboardActivity }
        AppDriver.settle(3000)
        println("Screen reached: ${screen.javaClass.name}")
        AppDriver.texts(screen).forEach { println("  $it") }
        val png = File("target/screen.png")
        AppDriver.screenshot(screen, png)
        println("Picture: ${png.absolutePath}")
    }
}
