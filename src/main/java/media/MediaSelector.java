/*
 * Queries the media store once per call and copies each row into a new list.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;

/**
 * Lists the device's images (type 1) or videos (type 2) from the media store, newest first.
 */
public class MediaSelector {

    /**
     * Any type other than 2 lists images.
     */
    public static ArrayList<SelectMediaEntity> loadMedia(Context context, int type) {
        ArrayList<SelectMediaEntity> list = new ArrayList<>();
        boolean video = type == 2;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Column order sets the indexes read below: 0 is the file path and 1 is the video
        // duration.
        String[] projection = video ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION} : new String[]{MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor; a null cursor yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Images get duration 0.
                list.add(new SelectMediaEntity(cursor.getString(0), video ? cursor.getLong(1) : 0));
            }
        }
        return list;
    }
}
