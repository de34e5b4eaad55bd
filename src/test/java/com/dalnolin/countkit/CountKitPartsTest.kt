/*
 * Robolectric tests of two countkit helpers. The first is PredicateAdapter, which wraps a
 * java.util.function.Predicate over ClipData items. The tests check that its and, or and negate
 * combine as boolean logic, and that a value that is not an item throws. The second is
 * UnitTransformation, which must return the same Glide resource and add nothing to the disk cache
 * key.
 */
package com.dalnolin.countkit

import android.app.Application
import android.content.ClipData
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.dalnolin.countkit.menu.PredicateAdapter
import com.dalnolin.countkit.resource.SimpleResource
import com.dalnolin.countkit.resource.UnitTransformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountKitPartsTest {

    @Test
    fun predicateAdapterComposesOverClipItems() {
        val startsWithA = PredicateAdapter(java.util.function.Predicate<ClipData.Item> { it.text.startsWith("a") })
        val endsWithZ = PredicateAdapter(java.util.function.Predicate<ClipData.Item> { it.text.endsWith("z") })
        val az = ClipData.Item("a-z")
        val ab = ClipData.Item("ab")
        val bz = ClipData.Item("bz")

        assertTrue(startsWithA.and(endsWithZ).test(az))
        assertFalse(startsWithA.and(endsWithZ).test(ab))
        assertTrue(startsWithA.or(endsWithZ).test(bz))
        // The text "b" matches neither predicate, so or gives false.
        assertFalse(startsWithA.or(endsWithZ).test(ClipData.Item("b")))
        assertTrue(startsWithA.negate().test(bz))
        // "ab" starts with a, so the negation is false, and it does not end with z, so the chained
        // or is false.
        assertFalse(startsWithA.negate().or(endsWithZ).test(ab))
    }

    @Test(expected = ClassCastException::class)
    fun predicateAdapterRejectsWhatIsNotAClipItem() {
        // A String stands where a ClipData.Item is expected. The test passes only if this call
        // throws ClassCastException.
        PredicateAdapter(java.util.function.Predicate<ClipData.Item> { true }).test("text")
    }

    @Test
    fun unitTransformationLeavesGlideResourceAndCacheKeyAsTheyAre() {
        val transformation: Transformation<Bitmap> = UnitTransformation.getInstance()
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)
        val resource = SimpleResource(bitmap)

        // The 100x100 target differs from the 4x3 bitmap, so an unchanged width shows that nothing
        // was scaled.
        val result = transformation.transform(RuntimeEnvironment.getApplication(), resource, 100, 100)
        assertSame(resource, result)
        assertEquals(4, result.get().width)

        val withKey = MessageDigest.getInstance("SHA-256")
        transformation.updateDiskCacheKey(withKey)
        // The digest matches a fresh, untouched one, which shows updateDiskCacheKey wrote no
        // bytes.
        assertEquals(MessageDigest.getInstance("SHA-256").digest().toList(), withKey.digest().toList())
    }
}
