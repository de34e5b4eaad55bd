/*
 * Robolectric tests for the splash screen's consent flow, which the stored is_first flag and the
 * package's CHANNEL metadata steer. Each test stores the flag, builds SplashActivity through
 * launch and drains the main looper. It then checks the latest AlertDialog, the intents the splash
 * started, and the recorder's policyGranted and initialized flags. setUp clears those two flags
 * before each test. Agreeing stores is_first as false, grants, initializes and opens MainActivity.
 * Both tested launches without a dialog open MainActivity 2000 ms after launch.
 */
package com.vallelia.counting

import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.dotools.dtcommon.privacy.AgreementActivity
import com.dotools.dtcommon.privacy.PrivacyPolicyActivity
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.counting.ui.activity.MainActivity
import com.vallelia.counting.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.dotools.dtcommon.R as DR

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var splash: SplashActivity
    /**
     * Uptime taken just before the splash is built; assertMainOnlyAfterTwoSeconds measures its
     * 2000 ms from here.
     */
    private var launchedAt = 0L

    @Before
    fun setUp() {
        // App.onCreate may already have started the analytics from an earlier test's answer.
        for ((name, value) in listOf("policyGranted" to null, "initialized" to false)) {
            // The recorder's setters are private, so the backing fields are written reflectively;
            // as fields of a Kotlin object they are static, hence the null receiver.
            UMPostUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
    }

    private fun launch(first: Boolean): AlertDialog? {
        // Stored before the activity is built, so the splash sees the chosen value during setup.
        SPUtils.getInstance().put("is_first", first)
        launchedAt = SystemClock.uptimeMillis()
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idle runs only tasks already due and does not move the clock, so a start delayed by two
        // seconds is still pending when launch returns.
        shadowOf(Looper.getMainLooper()).idle()
        // Null means this launch showed no alert dialog.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun AlertDialog.view(id: Int) = findViewById<TextView>(id)!!

    private fun assertOpenedMain() {
        // nextStartedActivity removes the intent it returns, so a later call sees the next start
        // or null.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    private fun assertAgreed() {
        assertFalse(SPUtils.getInstance().getBoolean("is_first", true))
        assertEquals(true, UMPostUtils.policyGranted)
        assertTrue(UMPostUtils.initialized)
        assertOpenedMain()
    }

    /**
     * Idles until 1999 ms after launchedAt, however long setup took: if setup used 5 ms, it idles
     * 1994 ms and expects no start, and one more millisecond must start MainActivity.
     */
    private fun assertMainOnlyAfterTwoSeconds() {
        // Showing the window already moves the clock a little.
        ShadowLooper.idleMainLooper(launchedAt + 1999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS)
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertOpenedMain()
    }

    @Test
    fun firstLaunchPaintsStatusBarAndShowsConsentWithLinks() {
        val dialog = launch(true)!!
        assertEquals(splash.getColor(R.color.bg_color), splash.window.statusBarColor)
        assertTrue(dialog.isShowing)
        assertEquals(splash.getString(R.string.app_name), dialog.view(DR.id.content).text.toString())
        val msg = dialog.view(DR.id.msg)
        val text = msg.text as Spanned
        // Sorting by start offset puts the links in text order, which the pairing with the two
        // pages below relies on.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("用户协议", "隐私政策"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Each click must start exactly its matching page; reading nextStartedActivity consumes
        // that start, so each click is checked on its own.
        for ((link, page) in links.zip(listOf(AgreementActivity::class.java, PrivacyPolicyActivity::class.java))) {
            link.onClick(msg)
            assertEquals(page.name, shadowOf(splash).nextStartedActivity.component!!.className)
        }
        // Opening the pages leaves consent pending: nothing else is started and the splash does
        // not finish.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun agreeStoresConsentStartsAnalyticsAndOpensMain() {
        val dialog = launch(true)!!
        dialog.view(DR.id.user_privacy_ok).performClick()
        assertFalse(dialog.isShowing)
        assertAgreed()
    }

    @Test
    fun disagreeShowsNoJoinDialogWhoseAgreeAlsoConsents() {
        val privacy = launch(true)!!
        // Disagreeing closes the consent dialog and shows a second one in its place, without
        // leaving the splash.
        privacy.view(DR.id.user_privacy_none).performClick()
        val noJoin = ShadowAlertDialog.getLatestAlertDialog()
        assertNotSame(privacy, noJoin)
        assertFalse(privacy.isShowing)
        assertTrue(noJoin.isShowing)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Back leaves the choice open.
        noJoin.onBackPressed()
        assertTrue(noJoin.isShowing)
        noJoin.view(DR.id.user_privacy_ok).performClick()
        assertFalse(noJoin.isShowing)
        assertAgreed()
    }

    @Test
    fun noJoinDisagreeCallbackKeepsConsentOpen() {
        val privacy = launch(true)!!
        privacy.view(DR.id.user_privacy_none).performClick()
        // The exit button calls System.exit after its callback, so the callback is driven directly:
        // the button's listener belongs to the NoJoinDialog, whose listener is the PrivacyDialog.
        val exit = shadowOf(ShadowAlertDialog.getLatestAlertDialog().view(DR.id.user_privacy_none)).onClickListener
        // this$0 is the outer-instance field of the listener's inner class; it leads from the
        // button's listener to the dialog that owns it.
        val noJoin = exit.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(exit)
        (noJoin.javaClass.getField("listener").get(noJoin) as com.dalnolin.countkit.privacy.NoJoinDialog.Callback)
            .onDisagree()
        // With false as the default, true can only come from the stored flag, so the first-launch
        // state is unchanged.
        assertTrue(SPUtils.getInstance().getBoolean("is_first", false))
        assertNull(UMPostUtils.policyGranted)
        assertFalse(UMPostUtils.initialized)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }

    @Test
    fun laterLaunchOpensMainAfterTwoSecondsWithoutDialog() {
        assertNull(launch(false))
        assertMainOnlyAfterTwoSeconds()
    }

    @Test
    fun googlePlayChannelSkipsTheDialogOnFirstLaunch() {
        val app = RuntimeEnvironment.getApplication()
        // Edits the package info that the app reads its metadata from, before the launch.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "googleplay")
        assertNull(launch(true))
        assertMainOnlyAfterTwoSeconds()
        // The flag stays true because no consent was asked for.
        assertTrue(SPUtils.getInstance().getBoolean("is_first", false))
    }
}
