/*
 * Exercises MainActivity's bottom navigation, its double-press exit, and the links on the mine
 * page and the settings screen. main() builds the activity and drains the main looper so the
 * pager's fragments exist, found by their "f" plus position tags. assertOpens taps a view and
 * checks the class of the next started intent, consuming it, so consecutive calls each see their
 * own start.
 */
package com.vallelia.counting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.dotools.dtcommon.privacy.AgreementActivity
import com.dotools.dtcommon.privacy.PrivacyPolicyActivity
import com.vallelia.counting.ui.activity.HistoryActivity
import com.vallelia.counting.ui.activity.MainActivity
import com.vallelia.counting.ui.activity.SettingActivity
import com.vallelia.counting.ui.fragment.home.HomeFragment
import com.vallelia.counting.ui.fragment.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun Activity.assertOpens(page: Class<*>, entry: View?) {
        // A view that was not found fails here rather than passing silently.
        entry!!.performClick()
        assertEquals(page.name, shadowOf(this).nextStartedActivity.component!!.className)
    }

    private fun MainActivity.page(position: Int) = supportFragmentManager.findFragmentByTag("f$position")

    @Test
    fun bottomNavigationSwitchesPagesWithoutAnimationAndIgnoresLongPress() {
        val main = main()
        val pager = main.binding.pager
        val nav = main.binding.bottomNav
        assertEquals(0, pager.currentItem)
        assertTrue(main.page(0) is HomeFragment)
        // Goes to position 1 and back to 0; the idle scroll state shows each switch jumps instead
        // of scrolling smoothly.
        for ((item, position) in listOf(R.id.navigation_timing to 1, R.id.navigation_permanent to 0)) {
            nav.selectedItemId = item
            assertEquals(position, pager.currentItem)
            assertEquals(ViewPager2.SCROLL_STATE_IDLE, pager.scrollState)
        }
        assertTrue(main.page(1) is MineFragment)
        // Long presses on both tabs are consumed and change neither the selection nor the page.
        for (item in listOf(R.id.navigation_permanent, R.id.navigation_timing)) {
            val tab = nav.findViewById<View>(item)!!
            // Consumed before the tab's own handling, which would show its title as a tooltip.
            assertTrue(tab.performLongClick())
            assertNull(tab.tooltipView)
        }
        assertEquals(R.id.navigation_permanent, nav.selectedItemId)
        assertEquals(0, pager.currentItem)
    }

    // utilcode puts the text in its own toast view rather than through Toast.setText.
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun backTwiceWithinTwoSecondsFinishes() {
        val main = main()
        // The first press only shows the exit prompt.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出程序", toast())
        assertFalse(main.isFinishing)
        // The code reads System.currentTimeMillis(), which Robolectric's clock does not move, so
        // the window's passing is played by moving the last press back.
        ShadowToast.reset()
        // 2001 ms back puts the last press just outside a two-second window, so the next press
        // warns again instead of exiting.
        main.lastBackPressTime -= 2001
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("再按一次退出程序", toast())
        assertFalse(main.isFinishing)
        // A second press with no time passed falls inside the window and finishes.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun mineTabOpensHistoryAndSettings() {
        val main = main()
        // Selecting the second tab and idling creates the mine fragment.
        main.binding.bottomNav.selectedItemId = R.id.navigation_timing
        shadowOf(Looper.getMainLooper()).idle()
        val mine = main.page(1) as MineFragment
        main.assertOpens(HistoryActivity::class.java, mine.requireView().findViewById(R.id.history_text))
        main.assertOpens(SettingActivity::class.java, mine.requireView().findViewById(R.id.setting_text))
    }

    @Test
    fun settingsOpensAgreementAndPolicyAndBackCloses() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.assertOpens(AgreementActivity::class.java, settings.findViewById(R.id.agreement_text))
        settings.assertOpens(PrivacyPolicyActivity::class.java, settings.findViewById(R.id.privacy_text))
        // Opening linked pages keeps settings open; only the back icon finishes it.
        assertFalse(settings.isFinishing)
        settings.findViewById<View>(R.id.back_icon)!!.performClick()
        assertTrue(settings.isFinishing)
    }
}
