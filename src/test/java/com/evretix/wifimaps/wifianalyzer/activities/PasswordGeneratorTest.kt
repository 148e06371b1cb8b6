/*
 * Exercises the password generator only through its bound buttons. Results are read from the
 * password and length text views, the latest toast and the clipboard. A fresh activity per test
 * supplies the defaults the assertions rely on. By those defaults, digits are the only enabled
 * set, and four add presses raise the length to 12.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.content.ClipboardManager
import android.content.Context
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Password generator driven through its own buttons. */
@RunWith(RobolectricTestRunner::class)
class PasswordGeneratorTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: ActivityPasswordGenerator

    @Before
    fun start() {
        AppPreferences.instance = null
        screen = Robolectric.buildActivity(ActivityPasswordGenerator::class.java).setup().get()
    }

    private fun password() = screen.binding.showPasswordText.text.toString()

    @Test
    fun lengthAndCharacterSetsShapeEachPassword() {
        // Four add presses give twelve characters; the digits-only match below confirms digits are
        // the default set.
        repeat(4) { screen.binding.addLengthBtn.performClick() }
        screen.binding.generateBtn.performClick()
        assertTrue(password(), Regex("\\d{12}").matches(password()))

        // Upper case and symbols on, digits off
        screen.binding.upperCaseBtn.performClick()
        screen.binding.symbolsBtn.performClick()
        screen.binding.numberBtn.performClick()
        // Twenty regenerations make a stray digit or lowercase letter likely to show if the sets
        // were not honoured.
        repeat(20) {
            screen.binding.reGenerate.performClick()
            assertTrue(password(), Regex("[A-Z!@#$%^&*()_\\-+=<>]{12}").matches(password()))
        }
        // Lower case on, upper case and symbols off leaves lower case as the only set.
        screen.binding.lowerCaseBtn.performClick()
        screen.binding.upperCaseBtn.performClick()
        screen.binding.symbolsBtn.performClick()
        screen.binding.reGenerate.performClick()
        assertTrue(password(), Regex("[a-z]{12}").matches(password()))

        // Every set off: the message, and the last password stays
        val last = password()
        // Turning lower case off leaves every set disabled.
        screen.binding.lowerCaseBtn.performClick()
        screen.binding.reGenerate.performClick()
        assertEquals(app.getString(R.string.atleastone_character_selected), ShadowToast.getTextOfLatestToast())
        assertEquals(last, password())
    }

    @Test
    fun copyPutsThePasswordOnTheClipboard() {
        // Copy before any password exists only shows a message.
        screen.binding.copy.performClick()
        assertEquals(app.getString(R.string.pleasegenerate_password), ShadowToast.getTextOfLatestToast())
        screen.binding.generateBtn.performClick()
        screen.binding.copy.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(password(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun lengthStaysWithinFourAndThirtyTwo() {
        // Ten subtract presses stop at the minimum of 4 and forty add presses stop at the maximum
        // of 32, so presses past either bound are ignored.
        repeat(10) { screen.binding.subtractLengthBtn.performClick() }
        assertEquals("4", screen.binding.passwordLengthText.text.toString())
        repeat(40) { screen.binding.addLengthBtn.performClick() }
        assertEquals("32", screen.binding.passwordLengthText.text.toString())
        screen.binding.generateBtn.performClick()
        assertEquals(32, password().length)

        // The toolbar back button finishes with a result whose back extra is the string "true".
        screen.binding.toolbaractivities.backButton.performClick()
        assertTrue(screen.isFinishing)
        assertEquals("true", shadowOf(screen).resultIntent.getStringExtra("back"))
    }
}
