/*
 * Decodes images from content URIs, files and Base64 text, optionally downsampled through
 * BitmapFactory inSampleSize, and re-encodes bitmaps as in-memory JPEG streams. The URI paths
 * chain decodeSampledUri into compressToStream, and openScaledStream chooses between the raw
 * stream and that chain by file size. calculateInSampleSize turns the bounds read by a bounds-only
 * decode into a sample size for the full decode, as decodeSampledFile does. The defaults are
 * shared statics: JPEG quality 70 and sample size 2.
 */
package com.zaltano.framework.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p> 位图助手类 .</p>
 */
public class BitmapUtil {

    private static int DEFAULT_QUALITY = 70;
    /**
     * A sample size of 2 decodes at half the width and half the height, so a quarter of the
     * pixels.
     */
    private static int DEFAULT_SAMPLE_SIZE = 2;

    /**
     * Always encodes as JPEG, so any alpha channel is dropped, and the whole encoded image is held
     * in memory. The returned stream reads the array copied out by toByteArray, so closing the
     * output stream before returning does not affect it.
     */
    public static ByteArrayInputStream compressToStream(Bitmap bitmap, int compressQuality) throws FileNotFoundException, IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bos);
        byte[] bytes = bos.toByteArray();
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        bos.close();
        return bis;
    }

    public static ByteArrayInputStream compressToStream(Bitmap bitmap) throws FileNotFoundException, IOException {

        return compressToStream(bitmap, DEFAULT_QUALITY);
    }

    public static ByteArrayInputStream loadCompressedStream(ContentResolver resolver, Uri uri) throws FileNotFoundException, IOException {
        return loadCompressedStream(resolver, uri, DEFAULT_SAMPLE_SIZE);
    }

    /**
     * Decodes at the given sample size and then re-encodes at the default quality of 70. A null
     * uri makes decodeSampledUri return null, and compressToStream then throws
     * NullPointerException on that null bitmap.
     */
    public static ByteArrayInputStream loadCompressedStream(ContentResolver resolver, Uri uri, int sampleSize) throws FileNotFoundException, IOException {

        Bitmap source = BitmapUtil.decodeSampledUri(resolver, uri, sampleSize);
        return compressToStream(source, DEFAULT_QUALITY);
    }

    /**
     * Round-trips the bitmap through JPEG at the given quality and decodes it back, so the result
     * carries the compression artifacts and no alpha channel.
     */
    public static Bitmap recompressBitmap(Bitmap bitmap, int compressQuality) throws FileNotFoundException, IOException {

        ByteArrayInputStream inputStream = compressToStream(bitmap, compressQuality);
        Bitmap bitmapNew = BitmapFactory.decodeStream(inputStream, null, null);
        inputStream.close();
        return bitmapNew;
    }

    /**
     * Opens the URI twice, because the first decode consumes its stream and the second decode
     * needs to start at the beginning again. A null uri returns null without touching the
     * resolver.
     */
    public static Bitmap decodeSampledUri(ContentResolver resolver, Uri uri, int sampleSize) throws FileNotFoundException, IOException {

        Bitmap bitmap = null;
        if (uri != null) {

            InputStream is = resolver.openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            is.close();

            // A fresh Options object leaves inJustDecodeBounds false, so this decode returns
            // pixels and only the sample size is applied.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;

            is = resolver.openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        }

        return bitmap;
    }

    public static Bitmap decodeSampledUri(ContentResolver resolver, Uri uri) throws FileNotFoundException, IOException {

        return decodeSampledUri(resolver, uri, DEFAULT_SAMPLE_SIZE);
    }

    /**
     * Expects options already filled by a bounds-only decode. Example: a 3000x2000 source with a
     * 1000x1000 request gives a height ratio of 3 and a width ratio of 2, and the smaller value,
     * 2, is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image that already fits within the requested size on both axes keeps a sample size of
        // 1.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledFile(String file, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 先只读取尺寸，用于计算采样率
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        // Without resetting this flag, the second decode would again fill in only the bounds and
        // return no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file, options);
        return bitmap;
    }

    /**
     * Returns the raw stream for files up to 2,000,000 bytes. Larger files are decoded at half
     * size and re-encoded as JPEG at quality 100.
     */
    public static InputStream openScaledStream(ContentResolver resolver, Uri uri)
            throws FileNotFoundException, IOException {
        int scale = 1;
        try {
            File file = FileSizeUtil.getFileFromUri(resolver, uri);
            if (file.length() > 2000000) {
                scale = 2;
            } else {
                scale = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (scale == 1) {
            return resolver.openInputStream(uri);
        } else {
            Bitmap bitmap = decodeSampledUri(resolver, uri, scale);
            return compressToStream(bitmap, 100);
        }
    }

    /**
     * Returns null on any failure, whether the Base64 text is malformed or the decoded bytes are
     * not an image BitmapFactory can read.
     */
    public static Bitmap decodeBase64(String base64Picture) {
        Bitmap img = null;
        try {
            byte[] decode = Base64.decode(base64Picture, Base64.DEFAULT);
            img = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return img;
    }

}
