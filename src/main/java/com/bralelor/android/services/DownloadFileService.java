package com.bralelor.android.services;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Pattern;

/**
 * Downloads the URL in the first argument into a "bralelor" folder on external storage, named after
 * the last path segment.
 */
public class DownloadFileService extends AsyncTask<String, String, File> {

    private IDownloadFileServiceListener listener = null;

    public interface IDownloadFileServiceListener{
        void onSuccess(@Nullable File file);
        void onLoading(boolean status);
    }

    public DownloadFileService(@Nullable IDownloadFileServiceListener iDownloadFileServiceListener){
        listener = iDownloadFileServiceListener;
    }

    @Override
    protected void onPreExecute() {
        // Called on the UI thread, so the listener may show a dialog.
        if(listener != null)
            listener.onLoading(true);
    }

    @Override
    protected File doInBackground(String... strings) {
        int count;
        try {

            File direct = new File(
                    Environment.getExternalStorageDirectory() + "/bralelor");

            if (!direct.exists()) {
                direct.mkdir();
            }

            String[] splitFileName = strings[0].split(Pattern.quote("/"));
            String fileName = splitFileName[splitFileName.length-1];

            File file = new File(Environment.getExternalStorageDirectory().toString() + "/bralelor/"+ fileName);

            // An existing file with the same name is returned as a cache hit: a download is written
            // to a ".part" file and takes this name only once it has been read to the end.
            if (file.exists()) {
               return file;
            }

            URL url = new URL(strings[0]);
            URLConnection connection = url.openConnection();
            connection.connect();

            // this will be useful so that you can show a tipical 0-100% progress bar
            int lengthOfFile = connection.getContentLength();

            // download the file
            InputStream input = new BufferedInputStream(url.openStream(), 8192);

            // Output stream
            File partFile = new File(file.getPath() + ".part");
            OutputStream output = new FileOutputStream(partFile);

            byte[] data = new byte[1024];
            long total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                publishProgress("" + (int) ((total * 100) / lengthOfFile));
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();
            partFile.renameTo(file);

            return new File(Environment.getExternalStorageDirectory().toString()
                    + "/bralelor/"+ fileName);

        } catch (Exception e) {
            // Any failure, including a malformed URL or no storage access, yields null.
            Log.e("Error: ", e.toString());
            return null;
        }

    }

    protected void onPostExecute(@Nullable File file){
        super.onPostExecute(file);

        if(listener != null)
            listener.onLoading(false);

        // onSuccess fires only for a non-null file, so a failed download only shows up as
        // onLoading(false).
        if(file != null){
            if(listener != null)
                listener.onSuccess(file);
        }

        // Dropped after one run, so the listener gets no further calls.
        listener = null;

    }
}
