/*
 * Resolves image references into Picasso loads. Plain names become paths under the app's asset
 * folder. URLs go through a lookup that tries a bundled asset first, then a copy cached in the
 * app's external pictures folder, and only then the network. A downloaded image is written to that
 * cache, so later loads of the same URL take the cached-file branch. URL loading is posted to the
 * main looper, and the disk write runs on a separate thread before the bitmap is handed back to
 * the UI thread.
 */
package com.quavotia.somfyee.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.quavotia.somfyee.Application;
import com.quavotia.somfyee.utils.Utility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class AssetsManager
{
    private static final String TAG = "ContentValues";
    private static AssetsManager instance;
    /**
     * Prefix that turns a bare asset name into a URI Picasso can load from the APK's assets
     * folder.
     */
    public static final String FILE_ANDROID_ASSET = "file:///android_asset/";

    private AssetsManager()
    {

    }

    /**
     * Lazily creates the shared instance on first call; the class keeps no other state.
     */
    public static AssetsManager getInstance()
    {
        if (instance == null)
            instance = new AssetsManager();
        return instance;
    }

    public String getImagesFilePath(String fileName)
    {
        if (fileName == null || fileName.trim().isEmpty())
        {
            fileName = null;
        }
        else
        {
            if (!URLUtil.isValidUrl(fileName))
            {
                fileName = FILE_ANDROID_ASSET+ fileName;
            }
        }
        return fileName;
    }


    /**
     * Opens fileName relative to the assets root. On any failure the stack trace is printed and
     * null is returned, so callers must check for null and close the stream they receive.
     */
    public InputStream getImagesInputStream(String fileName)
    {
        InputStream stream = null;

        try
        {
            AssetManager assets = Application.getInstance().getApplicationContext().getAssets();
            stream = assets.open(fileName);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return stream;
    }

    /**
     * Uses the same system gallery icon while loading and when loading fails, and returns the same
     * builder for chaining.
     */
    public RequestCreator setPicassoDefaultPlaceholderError(RequestCreator picassoRequest)
    {
        return picassoRequest
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_gallery);
    }

    /**
     * Non-URL values are resolved with getImagesFilePath and loaded from assets with the default
     * placeholder. Both Picasso callbacks here only log.
     */
    public void loadImageIntoView(final Context context, final ImageView imageView, final String image)
    {
        if (URLUtil.isValidUrl(image))
        {
            // Picasso's into must run on the main thread, so URL handling is posted to the main
            // looper; this also lets callers use this method from a background thread.
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    httpImageHandle(context, imageView, image);
                }
            });
        }
        else
        {
            final String fileIamgeUri = getImagesFilePath(image);
            RequestCreator request = Picasso.with(context).load(fileIamgeUri);
            request = setPicassoDefaultPlaceholderError(request);
            request.into(imageView, new Callback()
            {
                @Override
                public void onSuccess()
                {
                    Log.d(TAG, "onSuccess: loadImageIntoView: " + fileIamgeUri);
                }

                @Override
                public void onError()
                {
                    Log.d(TAG, "onError: loadImageIntoView" + fileIamgeUri);
                }
            });
        }
    }

    /**
     * Tries three sources in order: an asset whose name equals the cache file name, the cached
     * file on external storage, then the network. The returned request is null in the download
     * branch, and loadImageIntoView does not use the result.
     */
    private RequestCreator httpImageHandle(Context context, final ImageView imageView, String image)
    {
        RequestCreator request = null;
        final File file = getFileForUrl(context, image);

        // A bundled asset must carry that encoded name to be found here. This branch sets no
        // placeholder or error image.
        if (isfileExistinAssets(file))
        {
            final String fileIamgeUri = getImagesFilePath(file.getName());
            request = Picasso.with(context).load(fileIamgeUri);
            request.into(imageView, new Callback()
            {
                @Override
                public void onSuccess()
                {
                    Log.d(TAG, "onSuccess: loadImageIntoView: " + fileIamgeUri);
                }

                @Override
                public void onError()
                {
                    Log.d(TAG, "onError: loadImageIntoView" + fileIamgeUri);
                }
            });
        }
        else
        {
            // A copy saved by an earlier download of the same URL.
            if (file.exists())
            {
                request = Picasso.with(context).load(file);
                request = setPicassoDefaultPlaceholderError(request);
                request.into(imageView, new Callback()
                {
                    @Override
                    public void onSuccess()
                    {
                        Log.d(TAG, "onSuccess: loadImageIntoView: " + file.toString());
                    }

                    @Override
                    public void onError()
                    {
                        Log.d(TAG, "onError: loadImageIntoView" + file.toString());
                    }
                });
            }
            else
            {
                // download the image, cache it on disk, then show it
                setPicassoDefaultPlaceholderError(Picasso.with(context).load(image)).into(new Target()
                {
                    // Picasso delivers the bitmap on the main thread. Compressing and writing it
                    // there would block the UI, so that work moves to a new thread, and the
                    // in-memory bitmap is shown directly rather than reloaded from the file.
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from)
                    {
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    // Written to a side file and renamed when complete, so the
                                    // cache file never holds a partial image.
                                    File part = File.createTempFile(file.getName(), ".part", file.getParentFile());
                                    // Try-with-resources closes the stream before the rename.
                                    try (FileOutputStream out = new FileOutputStream(part))
                                    {
                                        // Re-encodes as JPEG at quality 95 whatever the source
                                        // format was, so the cached file's bytes differ from the
                                        // downloaded ones.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                                        out.flush();
                                    }
                                    // The temp file sits in the same directory as the target, so
                                    // the rename stays on one file system.
                                    part.renameTo(file);

                                    // Reached only when the write succeeded. Any exception skips
                                    // setting the image and is only printed.
                                    Utility.runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            imageView.setImageBitmap(bitmap);
                                        }
                                    });
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable)
                    {
                        // Only logs. The error drawable is handed to this Target rather than to
                        // the ImageView, so the view does not show it.
                        Log.d(TAG, "onBitmapFailed: " + (errorDrawable == null ? "null" : errorDrawable.toString()));
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable)
                    {
                        // As with errors, the placeholder reaches this Target and is not applied
                        // to the view.
                        Log.d(TAG, "onPrepareLoad: ");
                    }
                });
            }
        }

        return request;
    }

    /**
     * Checks only the listing of the asset root, not subfolders; an IOException counts as not
     * found.
     */
    private boolean isfileExistinAssets(File file)
    {
        boolean exists = false;
        try
        {
            String fileName = file.getName();
            AssetManager mngr = Application.getInstance().getResources().getAssets();
            String[] list = mngr.list("");

            exists = Arrays.asList(list).contains(fileName);
        }
        catch (IOException e)
        {
        }
        return exists;
    }

    @NonNull
    private File getFileForUrl(Context context, String url)
    {
        // App-specific pictures folder on external storage, whose files are removed when the app
        // is uninstalled.
        File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String encodeUrl = Uri.encode(url);
        return new File(root, encodeUrl);
    }
}
