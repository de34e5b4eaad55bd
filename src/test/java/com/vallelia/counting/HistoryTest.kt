/*
 * Checks that counts saved through appHistoryViewModel come back newest first, in pages, on the
 * home fragment and on HistoryActivity, and that a row opens CountDetailsActivity with its record.
 * seed stores records out of order, so only the query's sorting yields the expected sequence, and
 * times lists what the adapter holds. The tests expect pages of ten: scrolling to the last row
 * makes BRVAH's load-more module fetch the next page, and its status is End once a page comes back
 * short.
 */
package com.vallelia.counting

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.dalnolin.countkit.CountKit
import com.vallelia.counting.app.bean.HistoryBean
import com.vallelia.counting.ui.activity.CountDetailsActivity
import com.vallelia.counting.ui.activity.HistoryActivity
import com.vallelia.counting.ui.activity.MainActivity
import com.vallelia.counting.ui.adapter.HistoryAdapter
import com.vallelia.counting.ui.fragment.home.HomeFragment
import com.vallelia.counting.viewmodel.HistoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {
    /**
     * A fixed start, so expected times are exact.
     */
    private val base = 1_700_000_000_000L

    /** The i-th saved count: i + 1 items, taken i minutes after [base]. */
    private fun time(i: Int) = base + i * 60_000L

    /** A red PNG in the app's cache, the image every seeded count points at. */
    private val image: String by lazy {
        File(RuntimeEnvironment.getApplication().cacheDir, "shot.png").apply {
            // 6x4 and all red, so any sampled pixel of the loaded image is red.
            outputStream().use { Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
    }

    /**
     * Unit boxes scored 0.9; only the number of items matters here.
     */
    private fun items(n: Int) = List(n) { CountKit.CountItem(RectF(0f, 0f, 1f, 1f), 0.9f) }

    /** Saves counts 0 until [n] through the app, in shuffled order so that only the query sorts them. */
    private fun seed(n: Int) = (0 until n).shuffled(Random(7)).forEach {
        appHistoryViewModel.saveHistory(items(it + 1), image, time(it))
    }

    /**
     * Moves the paused clock a full second while running tasks, covering posted loads and layout.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    /** Scrolls to the last row, which BRVAH binds as the load-more row and then asks for the next page. */
    private fun scrollToEnd(list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
    }

    private fun times(list: RecyclerView) = (list.adapter as HistoryAdapter).data.map { it.time }

    private fun status(list: RecyclerView) = (list.adapter as HistoryAdapter).loadMoreModule.loadMoreStatus

    private fun home(): HomeFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
    }

    @Test
    fun savedCountIsReadBackByANewViewModel() {
        appHistoryViewModel.saveHistory(items(3), image, base)
        // A new view model reads the first page; single() also checks that just one record exists.
        val saved = HistoryViewModel().apply { loadHistory(true) }.historyResult.value!!.getOrThrow().single()
        assertEquals(listOf(3, base, image), listOf(saved.count, saved.time, saved.imageUrl))
    }

    @Test
    fun homeListsNewestFirstLoadsTheNextPageAtTheEndAndOpensARow() {
        seed(13)
        val home = home()
        val list = home.binding.recyclerView
        // Thirteen records; the first page of ten holds times 12 down to 3.
        assertEquals((12 downTo 3).map(::time), times(list))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Record 12 holds 13 items, shown as the row's count.
        assertEquals("13", row.findViewById<TextView>(R.id.count)!!.text.toString())

        row.performClick()
        val opened = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(CountDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(time(12), (opened.getSerializableExtra(CountDetailsActivity.KEY_HISTORY) as HistoryBean).time)

        scrollToEnd(list)
        // The second page adds the last three; being short of ten, it ends loading.
        assertEquals((12 downTo 0).map(::time), times(list))
        assertEquals(LoadMoreStatus.End, status(list))
    }

    @Test
    fun emptyHistoryShowsTheEmptyView() {
        val list = home().binding.recyclerView
        val adapter = list.adapter as HistoryAdapter
        assertEquals(listOf<Long>(), times(list))
        // With no data, the adapter's empty layout is the list's first child.
        assertSame(adapter.emptyLayout, list.getChildAt(0))
    }

    @Test
    fun historyActivityPagesAndItsRowOpensInDetails() {
        seed(25)
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idle()
        val list = history.binding.recyclerView
        assertEquals((24 downTo 15).map(::time), times(list))
        scrollToEnd(list)
        assertEquals((24 downTo 5).map(::time), times(list))
        // A full second page leaves the module ready for more.
        assertEquals(LoadMoreStatus.Complete, status(list))
        scrollToEnd(list)
        assertEquals((24 downTo 0).map(::time), times(list))
        // The third page holds only five, which ends it.
        assertEquals(LoadMoreStatus.End, status(list))

        list.scrollToPosition(0)
        idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Robolectric.buildActivity(CountDetailsActivity::class.java,
            shadowOf(history).nextStartedActivity).setup().get()
        // Glide decodes off the main thread and posts the bitmap back to it.
        repeat(100) { if (details.binding.image.drawable == null) { Thread.sleep(20); idle() } }
        // The top row is record 24, with 25 items.
        assertEquals("25", details.binding.amountText.text.toString())
        // Formatted in the default time zone, as the screen is expected to show it.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(time(24))), details.binding.dateText.text.toString())
        // Scaling to 1x1 and reading the pixel shows the red seeded image reached the view.
        assertEquals(Color.RED, details.binding.image.drawable.toBitmap(1, 1).getPixel(0, 0))
    }
}
