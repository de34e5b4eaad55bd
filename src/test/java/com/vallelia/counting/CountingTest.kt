/*
 * Runs the counting flow end to end with native graphics: a generated photo goes into the count
 * screen, CountKit counts its discs, the result is stored through LitePal and drawn with boxes,
 * and the save screen writes the chosen variant to a media provider. Helpers write photos to the
 * cache, start screens with the image address and poll the main looper, because compression,
 * detection and Glide work on other threads and post back. tearDown releases CountKit's instance
 * and Glide so each test starts with fresh singletons. Album takes the media store's place for the
 * save test.
 */
package com.vallelia.counting

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dalnolin.countkit.CountKit
import com.dotools.umlibrary.UMPostUtils
import com.vallelia.counting.app.bean.HistoryBean
import com.vallelia.counting.ui.activity.CountActivity
import com.vallelia.counting.ui.activity.PreviewActivity
import com.vallelia.counting.ui.activity.SaveActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CountingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Joined with key names such as KEY_COUNT to address SaveActivity's extras.
     */
    private val saveKey = "com.vallelia.counting.ui.activity.SaveActivity."

    @After
    fun tearDown() {
        CountKit.instance?.release()
        Glide.tearDown()
    }

    /** Three white discs on a dark 800x600 photo; grain pushes the JPEG past Luban's 100 KB floor. */
    private fun photo(name: String, grain: Boolean = false, exif: Int = 0): File {
        val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(20, 20, 20))
        // Seeded, so the grain, and with it the JPEG's size, is the same every run.
        val random = Random(1)
        // Values 10 to 39 vary each pixel, which keeps JPEG at quality 100 above 100 KB.
        if (grain) for (y in 0 until 600) for (x in 0 until 800) {
            val g = random.nextInt(10, 40)
            bitmap.setPixel(x, y, Color.rgb(g, g, g))
        }
        val paint = Paint().apply { color = Color.WHITE }
        // Discs of radius 60 whose closest centres are about 320 px apart, so three separate
        // objects.
        for ((x, y) in listOf(150f to 150f, 600f to 200f, 400f to 450f)) Canvas(bitmap).drawCircle(x, y, 60f, paint)
        val file = File(app.cacheDir, name)
        val png = name.endsWith(".png")
        // The format follows the extension; quality 100 matters only for JPEG.
        file.outputStream().use { bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it) }
        // An orientation tag is written only when exif is nonzero; saveAttributes rewrites the
        // file in place.
        if (exif != 0) ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$exif") }.saveAttributes()
        return file
    }

    /** Idles the main looper, advancing its clock so layout frames run, until [done]; other threads run freely. */
    private fun waitUntil(done: () -> Boolean) {
        // A 30 s wall-clock limit fails the test instead of letting it hang.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Each pass moves the paused main clock 20 ms and runs what falls due; the short sleep
            // lets worker threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** ToastUtils puts its text in a view of its own. */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * The file's address goes in as KEY_IMAGE_URI, and setup runs create, start and resume.
     */
    private fun count(file: File) = Robolectric.buildActivity(CountActivity::class.java,
        Intent(app, CountActivity::class.java).putExtra(CountActivity.KEY_IMAGE_URI, Uri.fromFile(file))).setup().get()

    /**
     * Null while nothing, or a drawable other than a bitmap, is shown.
     */
    private fun shown(activity: CountActivity) = (activity.binding.image.drawable as? BitmapDrawable)?.bitmap

    @Test
    fun countScreenCountsCompressedPhotoDrawsBoxesRecordsHistoryAndOpensSave() {
        val file = photo("big.jpg", grain = true)
        // Over 100 KB, so Luban compresses it.
        assertTrue(file.length() > 100 * 1024)
        val activity = count(file)
        val binding = activity.binding
        waitUntil { binding.countText.text == "3" }
        // totalText shows the count's time as yyyy-MM-dd HH:mm.
        assertTrue(binding.totalText.text.matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d""")))
        // The loading dialog is closed once counting ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Detection, history and saving use Luban's smaller copy.
        val record = LitePal.order("time desc").find(HistoryBean::class.java).single()
        assertEquals(3, record.count)
        // A nonempty file smaller than the original, so history points at the compressed copy.
        assertTrue(File(record.imageUrl!!).length() in 1 until file.length())
        // Each disc gets a translucent green box; its corner lies off the disc, on the dark ground.
        waitUntil { shown(activity)?.let { Color.green(it.getPixel(it.width / 8, it.height / 6)) > 50 } == true }

        // Feedback only answers with a toast.
        binding.feedbackButton.performClick()
        assertEquals("\u53cd\u9988\u5df2\u6536\u5230", toast())
        // Saving hands the compressed path and the count to SaveActivity.
        binding.saveButton.performClick()
        val save = shadowOf(activity).nextStartedActivity
        assertEquals(SaveActivity::class.java.name, save.component!!.className)
        assertEquals(record.imageUrl, save.getStringExtra(saveKey + "KEY_IMAGE_URI"))
        assertEquals(3, save.getIntExtra(saveKey + "KEY_COUNT", 0))
    }

    @Test
    fun smallPhotoIsCountedUncompressedAndTurnedByExif() {
        // Turned 90 degrees by EXIF, and small enough to skip compression.
        val file = photo("small.jpg", exif = ExifInterface.ORIENTATION_ROTATE_90)
        assertTrue(file.length() < 100 * 1024)
        val activity = count(file)
        waitUntil { activity.binding.countText.text == "3" }
        // Not compressed, so history keeps the original path.
        assertEquals(file.path, LitePal.order("time desc").find(HistoryBean::class.java).single().imageUrl)
        // The 800x600 photo shows taller than wide once the EXIF turn is applied.
        waitUntil { shown(activity)?.let { it.height > it.width } == true }
    }

    @Test
    fun imageThatIsGoneEndsTheLoadingView() {
        // A deleted photo's file, and a gallery address that the resolver cannot open.
        for (uri in listOf(Uri.fromFile(File(app.cacheDir, "gone.jpg")), Uri.parse("content://media/external/images/media/99"))) {
            Robolectric.buildActivity(CountActivity::class.java,
                Intent(app, CountActivity::class.java).putExtra(CountActivity.KEY_IMAGE_URI, uri)).setup()
            // Either failure must close the loading dialog rather than leave it up.
            waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        }
    }

    private fun saveIntent(path: String) = Intent(app, SaveActivity::class.java)
        .putExtra(saveKey + "KEY_IMAGE_URI", path).putExtra(saveKey + "KEY_COUNT", 3)

    /** The album: Robolectric's FakeMediaProvider refuses save2Album's wildcard MIME type; the platform's accepts it. */
    class Album : ContentProvider() {
        // Each inserted row, copied so later changes to the caller's values don't reach it.
        val rows = mutableListOf<ContentValues>()
        // Every opened address writes this one file, which the test then decodes.
        val file: File = File.createTempFile("album", ".png")
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows += ContentValues(values)
            // Ids count up from 1 in insert order.
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        // The remaining operations do nothing; update reports one row changed.
        override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 1
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri) = null
    }

    @Test
    fun saveScreenSwitchesOptionsAndSavesSelectedPreviewToAlbum() {
        // Registered under the "media" authority, so MediaStore addresses reach it.
        val album = Robolectric.setupContentProvider(Album::class.java, "media")
        // A live count screen lets the test see that saving finishes it too.
        val countScreen = Robolectric.buildActivity(CountActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(SaveActivity::class.java, saveIntent(photo("s.png").path)).setup().get()
        val binding = activity.binding
        assertEquals("3", binding.topCount.text)
        assertEquals("3", binding.bottomCount.text)
        // The top variant is selected by default.
        assertTrue(binding.topOption.isSelected)
        waitUntil { binding.topImage.drawable != null && binding.bottomImage.drawable != null }

        // The options exclude each other: selecting one clears the other.
        binding.bottomOption.performClick()
        assertTrue(binding.bottomOption.isSelected && !binding.topOption.isSelected)
        binding.topOption.performClick()
        assertTrue(binding.topOption.isSelected && !binding.bottomOption.isSelected)
        binding.bottomOption.performClick()
        binding.saveButton.performClick()

        // One insert, filed under DCIM in a folder named after the package.
        val row = album.rows.single()
        assertEquals("DCIM/com.vallelia.counting", row.getAsString(MediaColumns.RELATIVE_PATH))
        assertTrue(row.getAsString(MediaColumns.DISPLAY_NAME).endsWith(".PNG"))
        // The bottom variant: the photo's dark ground on top, the count below.
        val saved = BitmapFactory.decodeFile(album.file.path)
        // The saved image has the bottom preview's height, so that view was rendered.
        assertEquals(binding.bottomPreview.height, saved.height)
        // A pixel in the middle, 1/20 down, has the dark ground colour photo() paints.
        assertEquals(Color.rgb(20, 20, 20), saved.getPixel(saved.width / 2, saved.height / 20))
        assertEquals("\u4fdd\u5b58\u6210\u529f", toast())
        // Saving closes this screen and the count screen.
        assertTrue(activity.isFinishing && countScreen.isFinishing)
    }

    @Test
    fun saveIsRefusedWhileTheImageHasNotLoaded() {
        // A missing file never loads.
        val activity = Robolectric.buildActivity(SaveActivity::class.java, saveIntent(app.cacheDir.path + "/none.png")).setup().get()
        activity.binding.saveButton.performClick()
        // The refusal toast shows and the screen stays open.
        assertEquals("\u56fe\u7247\u52a0\u8f7d\u4e2d", toast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun previewShowsPhotoAndStartsCountingWithSameUri() {
        val uri = Uri.fromFile(photo("p.png"))
        // PreviewActivity reads its address under this literal key.
        val intent = Intent(app, PreviewActivity::class.java).putExtra("com.vallelia.counting.ui.activity.KEY_IMAGE_URI", uri)
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        waitUntil { activity.binding.image.drawable != null }

        // Starting passes the same address on and closes the preview.
        activity.binding.startText.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CountActivity::class.java.name, started.component!!.className)
        assertEquals(uri, started.getParcelableExtra<Uri>(CountActivity.KEY_IMAGE_URI))
        assertTrue(activity.isFinishing)
    }
}
