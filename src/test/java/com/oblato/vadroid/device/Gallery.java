/*
 * Keeps the gallery's pictures in an SQLite database held in memory, with one files table and a
 * thumbnails view built over it. add copies a picture into the public Pictures folder, inserts its
 * row and notifies observers of the images URI. query turns the URI's path into extra WHERE terms
 * and picks the table or the view. openFile and getType both run query for a single column and
 * read its first row.
 */
package com.oblato.vadroid.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The phone's media store (authority "media") as far as the app reads it: the pictures put into
 * the gallery ({@link #add}, kept in the device's Pictures folder), listed by the files and
 * images tables (content://media/external/file, .../images/media[/ID]) with the app's own
 * selection and order, and opened for reading; each picture stands as its own mini thumbnail
 * (.../images/thumbnails: image_id, kind, _data), where an image loader looks for one first. It
 * does not take the app's own pictures.
 */
public class Gallery extends ContentProvider {

    private SQLiteDatabase files;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so every row is lost when the provider goes and
        // each run starts with an empty gallery.
        files = SQLiteDatabase.create(null);
        files.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, media_type INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " _size INTEGER)");
        // Each image row of files doubles as its own thumbnail: image_id equals _id and kind is
        // always MINI_KIND, so a thumbnail lookup by image_id finds the full picture's path.
        files.execSQL("CREATE VIEW thumbnails AS SELECT _id, _data, _id AS image_id, "
                + MediaStore.Images.Thumbnails.MINI_KIND + " AS kind FROM files WHERE media_type = "
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        return true;
    }

    /** Puts a copy of the picture into the gallery, as taken now; its content URI. */
    Uri add(File picture) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("no pictures folder " + folder);
        }
        File copy = new File(folder, picture.getName());
        // REPLACE_EXISTING overwrites a same-named copy, but a second row is still inserted, so
        // adding one file twice lists it twice.
        Files.copy(picture.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String name = picture.getName();
        // Only the extension decides the type: "shot.PNG" gives image/png, and any other name
        // gives image/jpeg.
        String type = name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        // Date columns are kept in seconds, so milliseconds are divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, copy.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The title drops the last extension only: "cat.photo.jpg" gives "cat.photo", and a name
        // with no dot stays as it is.
        row.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, type);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        row.put(MediaStore.MediaColumns.DATE_ADDED, now);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        row.put(MediaStore.MediaColumns.SIZE, copy.length());
        long id = files.insert("files", null, row);
        getContext().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // The row id becomes the URI's last segment, e.g. id 3 gives .../images/media/3, which
        // query and openFile then match by _id.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // "1" is an always-true WHERE when the app gives no selection; the app's own selection is
        // wrapped in parentheses so the AND terms appended below bind to all of it.
        StringBuilder where = new StringBuilder(selection == null || selection.isEmpty() ? "1" : "(" + selection + ")");
        boolean thumbnails = uri.getPathSegments().contains("thumbnails");
        // Image URIs are limited to image rows; the thumbnails view already holds only images.
        if (uri.getPathSegments().contains("images") && !thumbnails) {
            where.append(" AND media_type = ").append(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        }
        // A numeric last segment selects one row, e.g. .../images/media/3 adds "AND _id = 3" after
        // the image filter.
        if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
            where.append(" AND _id = ").append(uri.getLastPathSegment());
        }
        return files.query(thumbnails ? "thumbnails" : "files", projection, where.toString(), selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // The numeric check keeps a list URI such as .../images/media from opening whichever
            // row comes first.
            if (!uri.getLastPathSegment().matches("\\d+") || !row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // The file is opened read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            // With no matching row the type is null; for a list URI the first row's type is
            // returned.
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
