/*
 * load starts renderPages on a new thread, which draws every PDF page to a PNG in a cache folder
 * named from the path and builds HTML made of img tags. The HTML is loaded on the main thread with
 * that folder as the base URL, so the relative image names resolve. The WebViewClient set by load
 * calls onLoadFinish when that page finishes.
 */
package com.zaltano.framework.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a local PDF file: its pages are rendered to pictures in the cache (off the main thread)
 * and shown one under another in the web view, which can be scrolled and zoomed.
 */
public class PdfWebView extends WebView {
    private static final String TAG = "PdfWebView";
    /**
     * Every page image is this many pixels wide; its height follows the page's aspect ratio.
     */
    private static final int PAGE_WIDTH = 1080;

    /**
     * Brings the finished HTML back to the main thread, where the WebView must be called.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PdfWebView(Context context) {
        this(context, null);
    }

    public PdfWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public PdfWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        // File access lets the img tags read the PNGs from the cache folder.
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A wide viewport with overview mode opens the page zoomed to fit its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /** Reads the PDF at path and shows its pages; the callback hears the start and the end. */
    public void load(final String path, final PdfLoadCallback callback) {
        if (callback != null) {
            callback.onLoadStart();
        }
        // Each load replaces the client, so only the latest callback receives onLoadFinish.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    callback.onLoadFinish();
                }
            }
        });
        // The folder name comes from the path's hash, so loading the same path again writes over
        // its earlier PNGs.
        final File outDir = new File(getContext().getCacheDir(), "pdf_" + Integer.toHexString(path.hashCode()));
        // Each call starts its own thread; if two loads overlap, whichever HTML is posted last is
        // shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String html = renderPages(new File(path), outDir);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The trailing slash makes the folder the base, so src="page_0.png"
                        // resolves inside it.
                        loadDataWithBaseURL("file://" + outDir.getAbsolutePath() + "/", html, "text/html", "UTF-8", null);
                    }
                });
            }
        }, TAG).start();
    }

    /**
     * IO and runtime errors are caught rather than thrown: pages drawn before the error stay in
     * the HTML, and an error paragraph follows them.
     */
    private String renderPages(File pdf, File outDir) {
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<style>body{margin:0;background:#eee}img{width:100%;display:block;margin-bottom:8px;background:#fff}</style>"
                + "</head><body>");
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        try {
            fd = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            outDir.mkdirs();
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Example: a 612 by 792 page gives 1080 * 792 / 612 = 1397 pixels high (integer
                // division). The Math.max calls guard against a zero width or a zero height.
                int height = Math.max(1, PAGE_WIDTH * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(PAGE_WIDTH, height, Bitmap.Config.ARGB_8888);
                // The white fill means transparent areas of a page come out white in the PNG.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next openPage.
                page.close();
                String name = "page_" + i + ".png";
                FileOutputStream out = new FileOutputStream(new File(outDir, name));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // Each large bitmap is freed before the next page is drawn.
                bitmap.recycle();
                html.append("<img src=\"").append(name).append("\"/>");
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot render " + pdf, e);
            html.append("<p style=\"padding:16px\">文件无法打开</p>");
        } finally {
            // The renderer is closed before the descriptor it reads from.
            if (renderer != null) {
                renderer.close();
            }
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
        return html.append("</body></html>").toString();
    }
}
