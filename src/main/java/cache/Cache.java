/*
 * Disk store for bytes that arrive in order: a writer appends, readers read at any offset, and the
 * file name alone shows whether it is complete. The constructor decides the state. An existing
 * final file opens read-only as completed; otherwise the temp file opens read-write, and appends
 * continue after whatever it already holds. Every method locks the instance, because read and
 * append both move the one shared file pointer with seek.
 */
package cache;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file that is filled by appends. Until complete() it is named with TEMP_SUFFIX; complete()
 * renames it to its final name, which a later Cache for the same file opens as completed.
 */
public final class Cache {
    /**
     * Marks an incomplete file. isCompleted checks only this ending, and complete() removes it to
     * form the final name.
     */
    static final String TEMP_SUFFIX = ".download";

    private File file;
    private RandomAccessFile data;

    public Cache(File file) throws IOException {
        File dir = file.getParentFile();
        // Creates the parent folders when they are missing and fails right away if that is
        // impossible, so the RandomAccessFile below never opens into a missing folder.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder " + dir);
        }
        boolean completed = file.exists();
        // For a.mp4, an existing a.mp4 is opened as complete. Otherwise a.mp4.download is used,
        // and if an earlier run left it behind, it is reopened with its bytes kept.
        this.file = completed ? file : new File(dir, file.getName() + TEMP_SUFFIX);
        data = new RandomAccessFile(this.file, completed ? "r" : "rw");
    }

    public synchronized File getFile() {
        return file;
    }

    // Bytes stored so far
    public synchronized long available() throws IOException {
        return data.length();
    }

    // Reads up to length bytes from offset into buffer; returns -1 at the end of the stored bytes
    public synchronized int read(byte[] buffer, long offset, int length) throws IOException {
        // The seek and the read happen under the same lock as append, so an append cannot move the
        // pointer between them.
        data.seek(offset);
        return data.read(buffer, 0, length);
    }

    public synchronized void append(byte[] buffer, int length) throws IOException {
        // A completed file is open read-only, so appending to it is refused here rather than
        // failing on write.
        if (isCompleted()) {
            throw new IOException("Cache " + file + " is completed");
        }
        // Always writes at the current end, whatever offset a read last seeked to.
        data.seek(data.length());
        data.write(buffer, 0, length);
    }

    // Renames the file to its final name and keeps it open for reading
    public synchronized void complete() throws IOException {
        if (isCompleted()) {
            return;
        }
        String name = file.getName();
        // Cuts the suffix off the end, so a.mp4.download becomes a.mp4.
        File completedFile = new File(file.getParentFile(), name.substring(0, name.length() - TEMP_SUFFIX.length()));
        // The handle on the temp name is closed before the rename. If the rename fails, data stays
        // closed and later reads fail as well.
        data.close();
        if (!file.renameTo(completedFile)) {
            throw new IOException("Cannot rename " + file + " to " + completedFile);
        }
        file = completedFile;
        // Reopened read-only under the final name, so readers can go on reading after completion.
        data = new RandomAccessFile(file, "r");
    }

    public synchronized boolean isCompleted() {
        return !file.getName().endsWith(TEMP_SUFFIX);
    }

    public synchronized void close() throws IOException {
        data.close();
    }
}
