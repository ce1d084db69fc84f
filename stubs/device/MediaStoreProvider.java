// Stand-in for the device's media store (MediaStore content), which Robolectric lacks; the start and the tests register it.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Indexes the media files on external storage at each query, as a device's media scanner would,
 * and answers the query with its projection, selection and sort order. Durations and sizes come
 * from Debian's ffprobe.
 */
public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "files";
        String wanted = kind.equals("video") ? "video/" : kind.equals("images") ? "image/" : kind.equals("audio") ? "audio/" : "";
        // Each query builds a fresh in-memory table, so _id values follow scan order and can
        // change between queries, unlike MediaStore, where a row keeps its id.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, _size INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, mime_type TEXT, duration INTEGER, width INTEGER, height INTEGER)");
        index(db, Environment.getExternalStorageDirectory(), wanted);
        return db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private static void index(SQLiteDatabase db, File dir, String wanted) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // App-specific folders are not scanned, as on a device.
                if (!file.getName().equals("Android")) {
                    index(db, file, wanted);
                }
                continue;
            }
            String name = file.getName();
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            if (mime == null || !mime.startsWith(wanted) || !(mime.startsWith("video/") || mime.startsWith("image/") || mime.startsWith("audio/"))) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            values.put("_size", file.length());
            values.put("date_added", file.lastModified() / 1000);
            values.put("date_modified", file.lastModified() / 1000);
            values.put("mime_type", mime);
            String[] probe = probe(file);
            if (probe.length >= 2) {
                values.put("width", probe[0]);
                values.put("height", probe[1]);
            }
            if (probe.length >= 3 && !probe[2].equals("N/A")) {
                values.put("duration", (long) (Double.parseDouble(probe[2]) * 1000));
            }
            db.insert("media", null, values);
        }
    }

    // Returns width, height and duration in seconds (or N/A), or an empty array if ffprobe cannot read the file.
    private static String[] probe(File file) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=width,height:format=duration",
                    "-of", "csv=p=0:nk=1", file.getAbsolutePath()).redirectErrorStream(true).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty() && !line.startsWith(",")) {
                        out.append(out.length() > 0 ? "," : "").append(line.trim());
                    }
                }
            }
            process.waitFor();
            return out.length() == 0 ? new String[0] : out.toString().split(",");
        } catch (Exception e) {
            return new String[0];
        }
    }

    /**
     * Always null in this stub, unlike MediaStore, which gives the MIME type of the item or list.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Stores nothing and returns null here, unlike MediaStore, which adds the row and returns its
     * Uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Neither delete nor update changes any row here; both report 0, unlike MediaStore.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
