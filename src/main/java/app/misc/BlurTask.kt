/*
 * Blurs a bitmap off the main thread and shows the result in the image view given to the
 * constructor. doInBackground takes the first bitmap passed to execute, shrinks it to 5% on each
 * side and copies it into a mutable bitmap. It then runs a two-pass stack blur on that copy in
 * place: a horizontal pass into per-channel accumulators, then a vertical pass from them back into
 * the pixel array. onPostExecute sets the small blurred bitmap on the view.
 */
package app.misc

import kotlin.math.roundToInt
import android.graphics.Bitmap
import android.os.AsyncTask
import android.widget.ImageView

/**
 * Downscales a bitmap, applies a stack blur to it and shows the result in the image view
 */
class BlurTask(private val imageView: ImageView) : AsyncTask<Bitmap, Void?, Bitmap>() {

    /**
     * At 0.05 a 1080 x 720 bitmap becomes 54 x 36, so the blur works on a tiny image.
     */
    private val scaleFactor = .05f// Downscale to 5% before blurring

    /**
     * Radius in pixels of the scaled bitmap, giving a window of 8 + 8 + 1 = 17 pixels.
     */
    private val radius = 8

    override fun doInBackground(vararg bitmaps: Bitmap): Bitmap? {

        // The bitmap to blur
        val originalBitmap = bitmaps[0]

        // Create the scaled down bitmap using the scale factor
        val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,
                (originalBitmap.width * scaleFactor).roundToInt(),
                (originalBitmap.height * scaleFactor).roundToInt(),
                false /* filter */
        )

        // Create the mutable scaled bitmap
        val mScaledBitmap = scaledBitmap.copy(scaledBitmap.config ?: Bitmap.Config.ARGB_8888, true)

        val radius = radius

        // A radius below 1 gives no window to average, so the method stops before blurring.
        if (radius < 1) {
            return null
        }

        val blurredBitmap = mScaledBitmap

        // Stack blur: one pass over the rows, then one over the columns
        val w = blurredBitmap.width
        val h = blurredBitmap.height
        val wm = w - 1
        val hm = h - 1
        val wh = w * h
        val div = radius + radius + 1
        val rAcc = IntArray(wh)
        val gAcc = IntArray(wh)
        val bAcc = IntArray(wh)
        var rInSum: Int
        var gInSum: Int
        var bInSum: Int
        var rOutSum: Int
        var gOutSum: Int
        var bOutSum: Int
        var rSum: Int
        var gSum: Int
        var bSum: Int
        val vMin = IntArray(Math.max(w, h))
        // Weights fall from radius + 1 at the centre to 1 at the window's ends and sum to (radius
        // + 1) squared, here 9 * 9 = 81.
        val divSum = div + 1 shr 1
        val dv = IntArray(divSum * divSum * 256)

        run {
            var i = 0
            // dv[i] = i / 81 turns a weighted sum into an average; an all-255 window sums to 20655
            // and maps back to 255.
            while (i < divSum * divSum * 256) {
                dv[i] = i / (divSum * divSum)
                i++
            }
        }

        var yw = 0
        var yi = 0
        // Circular buffer of the red, green and blue of each pixel in the window; stackPointer
        // marks the centre slot.
        val stack = Array(div) { IntArray(3) }

        var stackPointer: Int
        var stackStart:Int
        var stackIndex:Int

        var x:Int
        var y:Int

        val pix = IntArray(w * h)

        blurredBitmap.getPixels(pix, 0, w, 0, 0, w, h)

        var p: Int
        // Horizontal pass: fill the window around x = 0, then slide it one pixel right per step.
        for (y in 0 until h) {
            bSum = 0
            gSum = 0
            rSum = 0
            bOutSum = 0
            gOutSum = 0
            rOutSum = 0
            bInSum = 0
            gInSum = 0
            rInSum = 0

            run {
                var i = -radius
                while (i <= radius) {
                    // Positions outside 0..wm are clamped to the edge pixel, so borders repeat
                    // their own colour instead of reading the neighbouring row.
                    p = pix[yi + Math.min(wm, Math.max(i, 0))]
                    val sir = stack[i + radius]
                    sir[0] = p and 0xff0000 shr 16
                    sir[1] = p and 0x00ff00 shr 8
                    sir[2] = p and 0x0000ff
                    val rbs = radius + 1 - Math.abs(i)
                    rSum += sir[0] * rbs
                    gSum += sir[1] * rbs
                    bSum += sir[2] * rbs
                    // inSum holds pixels right of the centre, which gain weight as the window
                    // moves; outSum holds the centre and those to its left, which lose it.
                    if (i > 0) {
                        rInSum += sir[0]
                        gInSum += sir[1]
                        bInSum += sir[2]
                    } else {
                        rOutSum += sir[0]
                        gOutSum += sir[1]
                        bOutSum += sir[2]
                    }
                    i++
                }
            }

            stackPointer = radius
            x = 0

            while (x < w) {
                // Results go to the accumulators rather than pix, because the rest of this row
                // still reads unblurred pixels.
                rAcc[yi] = dv[rSum]
                gAcc[yi] = dv[gSum]
                bAcc[yi] = dv[bSum]
                // Subtracting outSum lowers each left-side weight by one; the oldest slot then
                // leaves outSum and is overwritten with the entering pixel.
                rSum -= rOutSum
                gSum -= gOutSum
                bSum -= bOutSum
                stackStart = stackPointer - radius + div
                val sir = stack[stackStart % div]
                rOutSum -= sir[0]
                gOutSum -= sir[1]
                bOutSum -= sir[2]
                // The clamped index of each column's entering pixel is the same for every row, so
                // only row 0 fills it.
                if (y == 0) {
                    vMin[x] = Math.min(x + radius + 1, wm)
                }
                p = pix[yw + vMin[x]]
                sir[0] = p and 0xff0000 shr 16
                sir[1] = p and 0x00ff00 shr 8
                sir[2] = p and 0x0000ff
                rInSum += sir[0]
                gInSum += sir[1]
                bInSum += sir[2]
                // Adding inSum raises each right-side weight by one, keeping the total weight at
                // 81.
                rSum += rInSum
                gSum += gInSum
                bSum += bInSum
                // The slot after the old centre becomes the centre, so it moves from inSum to
                // outSum.
                stackPointer = (stackPointer + 1) % div
                val sir2 = stack[stackPointer % div]
                rOutSum += sir2[0]

                gOutSum += sir2[1]
                bOutSum += sir2[2]
                rInSum -= sir2[0]
                gInSum -= sir2[1]
                bInSum -= sir2[2]
                yi++
                x++
            }
            yw += w
        }

        x = 0
        // Vertical pass: the same sliding window runs down each column over the horizontal
        // results.
        while (x < w) {
            bInSum = 0
            gInSum = 0
            rInSum = gInSum
            bSum = rInSum
            gSum = bSum
            rSum = gSum
            bOutSum = rSum
            gOutSum = bOutSum
            rOutSum = gOutSum
            // yp starts radius rows above the top; Math.max(0, yp) clamps those rows to row 0, and
            // yp stops at the last row for short images.
            var yp = -radius * w

            y = -radius
            while (y <= radius) {
                stackIndex = Math.max(0, yp) + x
                val sir = stack[y + radius]
                sir[0] = rAcc[stackIndex]
                sir[1] = gAcc[stackIndex]
                sir[2] = bAcc[stackIndex]
                val rbs = radius + 1 - Math.abs(y)
                rSum += rAcc[stackIndex] * rbs
                gSum += gAcc[stackIndex] * rbs
                bSum += bAcc[stackIndex] * rbs
                if (y > 0) {
                    rInSum += sir[0]
                    gInSum += sir[1]
                    bInSum += sir[2]
                } else {
                    rOutSum += sir[0]
                    gOutSum += sir[1]
                    bOutSum += sir[2]
                }

                if (y < hm) {
                    yp += w
                }
                ++y

            }
            yi = x
            stackPointer = radius
            y = 0
            while (y < h) {
                // Keeps the pixel's original alpha and writes back the blurred red, green and
                // blue.
                pix[yi] = (pix[yi] and 0xff000000.toInt()) or (dv[rSum] shl 16) or (dv[gSum] shl 8) or dv[bSum]
                rSum -= rOutSum
                gSum -= gOutSum
                bSum -= bOutSum
                stackStart = stackPointer - radius + div
                val sir = stack[stackStart % div]
                rOutSum -= sir[0]
                gOutSum -= sir[1]
                bOutSum -= sir[2]
                // vMin now holds clamped row offsets (row times w), filled while on column 0; its
                // size max(w, h) fits both passes.
                if (x == 0) {
                    vMin[y] = Math.min(y + radius + 1, hm) * w
                }
                p = x + vMin[y]

                sir[0] = rAcc[p]
                sir[1] = gAcc[p]
                sir[2] = bAcc[p]
                rInSum += sir[0]
                gInSum += sir[1]
                bInSum += sir[2]
                rSum += rInSum
                gSum += gInSum
                bSum += bInSum
                stackPointer = (stackPointer + 1) % div
                val sir2 = stack[stackPointer]
                rOutSum += sir2[0]
                gOutSum += sir2[1]
                bOutSum += sir2[2]
                rInSum -= sir2[0]
                gInSum -= sir2[1]
                bInSum -= sir2[2]
                yi += w
                ++y

            }
            ++x

        }
        blurredBitmap.setPixels(pix, 0, w, 0, 0, w, h)

        return blurredBitmap
    }

    /**
     * Runs on the main thread, so the view can be updated here.
     */
    override fun onPostExecute(bitmapDrawable: Bitmap) {
        super.onPostExecute(bitmapDrawable)
        imageView.setImageBitmap(bitmapDrawable)
    }
}
