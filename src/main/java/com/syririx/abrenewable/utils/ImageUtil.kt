package com.syririx.abrenewable.utils

import android.annotation.TargetApi
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.lang.ref.SoftReference
import java.util.UUID
import kotlin.math.ceil

/**
 * 图片工具
 */
object ImageUtil {
    //超过500KB再压缩
    const val MAX_SIZE = 500 * 1024

    /**
     * 将 Bitmap 转 Base64
     */
    fun getImageDataByBase64(bitmap: Bitmap): String {
        val os = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)

        return Base64.encodeToString(os.toByteArray(), Base64.DEFAULT)
    }

    fun isHttpOrHttps(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    /**
     * 获取一个唯一的文件名
     */
    fun generateImageName(): String {
        return "IMG_" + UUID.randomUUID() + ".jpg"
    }

    /**
     * This decodes at full resolution because inSampleSize stays 1, rotates the image per EXIF,
     * then lowers JPEG quality in steps of 10 until the output is at most MAX_SIZE or the quality
     * reaches 0.
     */
    fun compressPic(
        cr: ContentResolver,
        uri: Uri,
        reusableBitmaps: MutableSet<SoftReference<Bitmap>>?
    ): ByteArray? {

        var imgStream: InputStream? = null
        // First decode with inJustDecodeBounds=true to check dimensions
        var options = BitmapFactory.Options()
        // The stream is opened three times, once each for the bounds, the pixels and EXIF, because
        // a decoded stream cannot be rewound. A missing uri throws FileNotFoundException to the
        // caller.
        imgStream = cr.openInputStream(uri) ?: throw FileNotFoundException()
        options.inJustDecodeBounds = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        BitmapFactory.decodeStream(imgStream, null, options)
        imgStream.close()
        imgStream = null

        options.inSampleSize = 1

        addInBitmapOptions(options, reusableBitmaps)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        imgStream = cr.openInputStream(uri) ?: throw FileNotFoundException()
        var bitmap = BitmapFactory.decodeStream(imgStream, null, options)
        imgStream.close()
        imgStream = null

        val inOri = cr.openInputStream(uri) ?: throw FileNotFoundException()
        val orientation = inOri.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED) }

        val degree = getRotateDegrees(orientation)
        // Only positive degrees rotate. The pre-rotation bitmap is offered back to the pool for
        // later inBitmap reuse.
        if (bitmap != null && degree > 0) {
            val old = bitmap
            bitmap = rotateBitmap(bitmap, degree)
            if (reusableBitmaps != null) {
                reusableBitmaps.add(SoftReference(old))
            }
        }
        if (bitmap != null) {
            var baos = ByteArrayOutputStream()
            var quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            var data = baos.toByteArray()
            // Quality runs 100, 90 and so on down to 0, which is at most 10 recompressions. At 0
            // the result may still exceed MAX_SIZE and is returned anyway.
            while (data.size / MAX_SIZE.toDouble() > 1.0 && quality > 0) {
                quality -= 10
                baos.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                data = baos.toByteArray()
            }
            return data
        } else {
            return null
        }
    }

    /**
     * This uses the same quality-stepping loop as the Uri overload, but without rotation or
     * decoding.
     */
    fun compressPic(bitmap: Bitmap): ByteArray {
        var baos = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        var data = baos.toByteArray()
        while (data.size / MAX_SIZE.toDouble() > 1.0 && quality > 0) {
            quality -= 10
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            data = baos.toByteArray()
        }
        return data
    }

    /**
     * @param cr
     * @param uri           图片地址
     * @param reqWidth      图片最大的宽
     * @param reqHeight     图片最大的高
     * @param reusableBitmaps
     * @return  解析后的 Bitmap
     */
    fun decodeSampledBitmapFromResource(
        cr: ContentResolver,
        uri: Uri,
        reqWidth: Int, reqHeight: Int, reusableBitmaps: MutableSet<SoftReference<Bitmap>>?
    ): Bitmap? {

        var imgStream: InputStream? = null
        // Only FileNotFoundException is caught and turns into a null return. Other IO errors
        // propagate; an open stream is closed either way.
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            var options = BitmapFactory.Options()
            imgStream = cr.openInputStream(uri) ?: throw FileNotFoundException()
            options.inJustDecodeBounds = true
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // EXIF is read from a separate stream before bounds decoding, so that imgStream is
            // still at its start for decodeStream.
            val inOri = cr.openInputStream(uri) ?: throw FileNotFoundException()
            val orientation = inOri.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED) }

            BitmapFactory.decodeStream(imgStream, null, options)
            imgStream.close()
            imgStream = null

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

            addInBitmapOptions(options, reusableBitmaps)

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            imgStream = cr.openInputStream(uri) ?: throw FileNotFoundException()
            var bitmap = BitmapFactory.decodeStream(imgStream, null, options)

            imgStream.close()
            imgStream = null

            val degree = getRotateDegrees(orientation)
            if (bitmap != null && degree > 0) {
                val old = bitmap
                bitmap = rotateBitmap(bitmap, degree)
                if (reusableBitmaps != null) {
                    reusableBitmaps.add(SoftReference(old))
                }
            }

            return bitmap
        } catch (e: FileNotFoundException) {
        } finally {
            imgStream?.close()
        }

        return null
    }

    /**
     * @param toTransform
     * @param reqWidth
     * @param reqHeight
     * @param reusableBitmaps
     * @return 解析后的 Bitmap
     */
    fun decodeSampledBitmapFromResource(
        toTransform: Bitmap,
        reqWidth: Int, reqHeight: Int, reusableBitmaps: MutableSet<SoftReference<Bitmap>>?
    ): Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        var options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        val baos = ByteArrayOutputStream()
        toTransform.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val data = baos.toByteArray()

        // The bitmap is round-tripped through a quality-100 JPEG so BitmapFactory can subsample
        // it. The first decode only fills outWidth and outHeight.
        BitmapFactory.decodeByteArray(data, 0, data.size, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        addInBitmapOptions(options, reusableBitmaps)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
    }

    /**
     * @param options BitmapFactory Options
     * @param reusableBitmaps
     */
    private fun addInBitmapOptions(
        options: BitmapFactory.Options,
        reusableBitmaps: MutableSet<SoftReference<Bitmap>>?
    ) {
        // inBitmap only works with mutable bitmaps, so force the decoder to
        // return mutable bitmaps.
        options.inMutable = true

        // Try and find a bitmap to use for inBitmap
        val inBitmap = getBitmapFromReusableSet(options, reusableBitmaps)
        if (inBitmap != null) {
            options.inBitmap = inBitmap
        }
    }


    /**
     * @param candidate
     * @param targetOptions 直接从图片里解析出来的原图信息
     * @return  是否可以重用
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun canUseForInBitmap(
        candidate: Bitmap,
        targetOptions: BitmapFactory.Options
    ): Boolean {
        // From Android 4.4 (KitKat) onward we can re-use if the byte size of
        // the new bitmap is smaller than the reusable bitmap candidate
        // allocation byte count.
        val width = ceil(targetOptions.outWidth * 1.0f / targetOptions.inSampleSize).toInt()
        val height = ceil(targetOptions.outHeight * 1.0f / targetOptions.inSampleSize).toInt()
        val byteCount = width * height * getBytesPerPixel(candidate.config)
        return byteCount <= candidate.allocationByteCount
    }

    /**
     * @param options BitmapFactory Options
     * @param reusableBitmaps
     * @return 如果有，返回 bitmap
     */
    private fun getBitmapFromReusableSet(
        options: BitmapFactory.Options,
        reusableBitmaps: MutableSet<SoftReference<Bitmap>>?
    ): Bitmap? {
        var bitmap: Bitmap? = null

        // The set is locked while iterating because callers may share it across threads. Cleared
        // soft references are skipped but left in the set.
        if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
            synchronized(reusableBitmaps) {
                val iterator = reusableBitmaps.iterator()
                var element: Bitmap?
                while (iterator.hasNext()) {
                    element = iterator.next().get()
                    if (element != null) {
                        if (element.isMutable) {
                            if (canUseForInBitmap(element, options)) {
                                // A matched bitmap is removed so two decodes never write into the
                                // same buffer.
                                bitmap = element

                                // Remove from reusable set so it can't be used again
                                iterator.remove()
                                break
                            }
                        } else {
                            // Immutable bitmaps cannot be reused, so drop them from the set.
                            iterator.remove()
                        }
                    }
                }
            }
        }

        return bitmap

    }

    /**
     * 得到每个像素的 byte 数
     */
    private fun getBytesPerPixel(config: Bitmap.Config?): Int {
        return when (config) {
            Bitmap.Config.ARGB_8888 -> 4
            Bitmap.Config.RGB_565 -> 2
            Bitmap.Config.ARGB_4444 -> 2
            Bitmap.Config.ALPHA_8 -> 1
            else -> 1
        }
    }

    /**
     * @param options   直接从图片里解析出来的原图信息
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // This picks the largest power of two that keeps both halved dimensions at or above the
        // request. For example, 4000×3000 with a 1000×1000 request: 1500/2 ≥ 1000 fails at 2, so
        // the result is 2.
        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * @param orientation
     * @return 需要翻转多少度
     */
    fun getRotateDegrees(orientation: Int): Int {
        // Flip and transpose orientations, and any other value, map to 0, so only the pure
        // rotations are corrected.
        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> return 0
            ExifInterface.ORIENTATION_ROTATE_270 -> return 270
            ExifInterface.ORIENTATION_ROTATE_180 -> return 180
            ExifInterface.ORIENTATION_ROTATE_90 -> return 90
            ExifInterface.ORIENTATION_UNDEFINED -> return 0
        }
        return 0
    }

    /**
     * @param bitmap
     * @param degree
     * @return 翻转后的 bitmap
     */
    private fun rotateBitmap(bitmap: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

}
