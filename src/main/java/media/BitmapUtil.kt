/*
 * Converts NV21 preview bytes to an ARGB bitmap pixel by pixel, and writes bitmaps to files,
 * reporting failure as false.
 */
package media

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 位图：相机预览帧的解码与写文件。
 */
object BitmapUtil {

    /** 相机预览帧（NV21：width×height 的 Y，其后每 2×2 像素一对 V、U）转成 ARGB 位图。 */
    fun getBitmapFromByte(data: ByteArray, width: Int, height: Int): Bitmap {
        val frameSize = width * height
        val pixels = IntArray(frameSize)
        for (row in 0 until height) {
            // The chroma plane starts after the Y plane, and each of its rows serves two image
            // rows. With width 4 and height 2, image row 1 still reads from offset 8, and column 3
            // then reads V at 10 and U at 11.
            val uvRow = frameSize + (row shr 1) * width
            for (col in 0 until width) {
                // Y below 16 is held at 0 before the 1.164 scaling.
                val y = 1.164f * (((data[row * width + col].toInt() and 0xff) - 16).coerceAtLeast(0))
                // Clearing the low bit makes columns 2k and 2k+1 share one V, U pair.
                val uv = uvRow + (col and 1.inv())
                val v = (data[uv].toInt() and 0xff) - 128
                val u = (data[uv + 1].toInt() and 0xff) - 128
                pixels[row * width + col] = Color.rgb(
                    (y + 1.596f * v).toInt().coerceIn(0, 255),
                    (y - 0.813f * v - 0.391f * u).toInt().coerceIn(0, 255),
                    (y + 2.018f * u).toInt().coerceIn(0, 255),
                )
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** 以最高质量按 format 写进 file；写不成时返回 false。 */
    fun saveBitmap(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat): Boolean {
        return try {
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        } catch (e: IOException) {
            false
        }
    }
}
