package com.galvitor.footballsuperstar2.Utils;

import android.os.AsyncTask;
import android.util.Log;

import com.galvitor.footballsuperstar2.Interfaces.ProgressHandler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params[0] (URL) into the file params[1], reporting progress (0..1), completion or
 * failure to handler on the UI thread.
 */
public class FileDownloadTask extends AsyncTask<String, Float, Boolean> {

    public ProgressHandler<?> handler;

    @Override
    protected Boolean doInBackground(String... params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.addRequestProperty("User-Agent", GameGlobals.HTTP_USER_AGENT);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }

            long total = conn.getContentLength();
            long done = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(params[1])) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // Without a content length no fraction can be given.
                    if (total > 0) {
                        publishProgress((float) done / total);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Log.d("SB-DEBUG", "download failed: " + e.getMessage());
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        if (handler != null) {
            handler.onProgressUpdated(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (handler == null) {
            return;
        }
        if (success) {
            handler.onCompleted();
        } else {
            handler.onError();
        }
    }
}
