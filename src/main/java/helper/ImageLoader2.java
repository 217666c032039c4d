/*
 * Binds remote images to image views through the application's Volley ImageLoader, and starts
 * gallery or camera intents whose results come back as a uri. Each view keeps its pending request
 * in a view tag, so binding a new url first cancels the old request. A camera shot goes to a new
 * file whose uri is kept both in a static field and in shared preferences, and getResultUri reads
 * it back from either when the result arrives. The many methods with the same arguments are
 * aliases that all end in displayImage or getResultUri.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.MyApplication;
import com.android.volley.toolbox.ImageLoader;
import com.zaltano.acc369school.R;
import com.zaltano.framework.util.BitmapUtil;
import com.zaltano.framework.util.FileSizeUtil;

import java.io.File;
import java.io.IOException;

/**
 * Loads remote images into image views through the app's Volley image loader, and picks an
 * image from the gallery or the camera for upload.
 */
public class ImageLoader2 {
    /**
     * Both request codes fit in 16 bits, which the support Fragment's startActivityForResult
     * requires of its request codes.
     */
    public static final int REQUEST_PICK_IMAGE = 0x6A01;
    public static final int REQUEST_TAKE_PHOTO = 0x6A02;
    /**
     * Uri of the last camera target file. It lives only as long as the process, so it is also
     * written to PHOTO_PREFS.
     */
    private static Uri photoUri;
    private static final String PHOTO_PREFS = "image_loader2";
    private static final String PHOTO_URI_KEY = "photo_uri";

    public static void displayImage(String url, ImageView view, int loadingRes, int errorRes) {
        if (view == null) {
            return;
        }
        // Cancelling the earlier request keeps a recycled view from being filled by an image for a
        // url it no longer shows.
        Object previous = view.getTag(R.id.tag_image_request);
        if (previous instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) previous).cancelRequest();
            view.setTag(R.id.tag_image_request, null);
        }
        // A null or empty url shows the error image at once and leaves no request tagged on the
        // view.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorRes);
            return;
        }
        ImageLoader loader = MyApplication.getInstance().getImageLoader();
        // getImageListener shows loadingRes until the reply and errorRes on failure. The returned
        // container is tagged so that the next call for this view can cancel it.
        view.setTag(R.id.tag_image_request, loader.get(url, ImageLoader.getImageListener(view, loadingRes, errorRes)));
    }

    public static void display(String url, ImageView view, int loadingRes, int errorRes) {
        displayImage(url, view, loadingRes, errorRes);
    }

    public static void load(String url, ImageView view, int loadingRes, int errorRes) {
        displayImage(url, view, loadingRes, errorRes);
    }

    public static void loadImage(String url, ImageView view, int loadingRes, int errorRes) {
        displayImage(url, view, loadingRes, errorRes);
    }

    /** An avatar or thumbnail with the default placeholder. */
    public static void loadImage(ImageView view, String url) {
        displayImage(url, view, R.drawable.bg_headimg, R.drawable.bg_headimg);
    }

    public static void load(ImageView view, String url) {
        loadImage(view, url);
    }

    // ---- picking ----

    public static void pickImage(Activity activity) {
        activity.startActivityForResult(pickIntent(), REQUEST_PICK_IMAGE);
    }

    public static void pickPicture(Activity activity) {
        pickImage(activity);
    }

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /** A camera intent writing to a new file, whose uri the result then returns. */
    private static Intent photoIntent(Context context) {
        // getExternalFilesDir gives null when external storage is not available, and the photo
        // then goes to the app's internal files dir.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The millisecond timestamp gives each shot its own file name.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        photoUri = FileSizeUtil.getUriForFile(context, file, "");
        // The uri is saved before the camera starts, so getResultUri can still restore it if the
        // static field was lost with the process.
        context.getSharedPreferences(PHOTO_PREFS, Context.MODE_PRIVATE).edit()
                .putString(PHOTO_URI_KEY, photoUri == null ? null : photoUri.toString()).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Lets the camera app write to the content uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static void takePhoto(Activity activity) {
        activity.startActivityForResult(photoIntent(activity), REQUEST_TAKE_PHOTO);
    }

    public static void takePhoto(Fragment fragment) {
        // getActivity is null on a detached fragment, so this must only be called while the
        // fragment is attached.
        fragment.startActivityForResult(photoIntent(fragment.getActivity()), REQUEST_TAKE_PHOTO);
    }

    public static void pickFromGallery(Fragment fragment) {
        fragment.startActivityForResult(pickIntent(), REQUEST_PICK_IMAGE);
    }

    /** The picked image, null when it cannot be read. */
    public static Bitmap decodeBitmap(Uri uri, Context context) {
        try {
            // Only IOException is caught here; any other failure from decoding propagates to the
            // caller.
            return BitmapUtil.decodeSampledUri(context.getContentResolver(), uri, 1);
        } catch (IOException e) {
            return null;
        }
    }

    /** The image a pick or photo returned, null for other requests or when cancelled. */
    public static Uri getResultUri(int requestCode, int resultCode, Intent data, Activity activity) {
        // A cancelled or failed result gives null for either request code.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            return data == null ? null : data.getData();
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // Falls back to the saved uri only when the static field is gone. photoUri is never
            // cleared here, so it holds the last shot until the next photoIntent replaces it.
            if (photoUri == null && activity != null) {
                String saved = activity.getSharedPreferences(PHOTO_PREFS, Context.MODE_PRIVATE)
                        .getString(PHOTO_URI_KEY, null);
                photoUri = saved == null ? null : Uri.parse(saved);
            }
            return photoUri;
        }
        return null;
    }

    public static Uri getImageUriFromResult(int requestCode, int resultCode, Intent data, Activity activity) {
        return getResultUri(requestCode, resultCode, data, activity);
    }

    public static Uri getPickedImageUri(int requestCode, int resultCode, Intent data, Activity activity) {
        return getResultUri(requestCode, resultCode, data, activity);
    }

    public static Uri resolveResult(int requestCode, int resultCode, Intent data, Activity activity) {
        return getResultUri(requestCode, resultCode, data, activity);
    }
}
