/*
 * Runs SettingsRepository under Robolectric on the application context, writing through one
 * instance and reading through a fresh one, so the values must come from the shared store and not
 * from the instance. The assertions fix which flows report the same stored value: theme() and
 * getLanguageFlow() both give what setLanguage wrote, setTheme(null) empties getLanguageFlow(),
 * and language() and cameraPreviewRatio both give what setCameraPreviewRatio wrote.
 */
package app.settings

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings are kept in DataStore and read back under the names the screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theLanguageRowReadsBackWhatItWrites() = runBlocking {
        val written = SettingsRepository(context)
        // first() takes the flow's current value, which is expected to be null before anything is
        // written.
        assertNull(written.getLanguageFlow().first())

        written.setLanguage("zh_TW")

        // A second repository over the same store, as after a restart of the screen.
        val read = SettingsRepository(context)
        assertEquals("zh_TW", read.theme().first())
        assertEquals("zh_TW", read.getLanguageFlow().first())

        read.setTheme(null)
        assertNull(read.getLanguageFlow().first())
    }

    @Test
    fun theCameraModeIsThePreviewRatioSetting() = runBlocking {
        val settings = SettingsRepository(context)
        // Before any write, language() is expected to emit 0.
        assertEquals(0, settings.language().first())

        settings.setCameraPreviewRatio(2)

        assertEquals(2, settings.language().first())
        assertEquals(2, SettingsRepository(context).cameraPreviewRatio.first())
    }
}
