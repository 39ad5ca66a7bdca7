/*
 * Builds a zip archive on disk from single files and whole directory trees. The constructor
 * creates the target's parent directory and opens the output stream. addFile and addDirectory then
 * append entries in the order they are called, and close finishes the archive. One 1024-byte
 * buffer is shared by every file copy. After close the stream field is null, so further adds fail.
 */
package bt.common.file.zip;

import bt.common.Utils;
import bt.common.file.FileUtils;
import bt.common.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipWriter
{
    protected ZipOutputStream zip;
    protected byte[] buffer = new byte[1024];

    public ZipWriter(String fileName) throws IOException
    {
        this(new File(fileName));
    }

    public ZipWriter(File file) throws IOException
    {
        // Parent directories are created first because FileOutputStream throws rather than create
        // missing directories.
        FileUtils.makeDirectoryForFile(file);
        zip = new ZipOutputStream(new FileOutputStream(file));
    }

    protected void addFile(File file, String fileName) throws IOException
    {
        // The entry is written even when the file is missing or unreadable, which leaves an empty
        // entry under that name.
        ZipEntry entry = new ZipEntry(fileName);
        zip.putNextEntry(entry);

        if (file.exists() && file.canRead()) {
            FileInputStream fis = new FileInputStream(file);
            // Copies exactly the length the file system reports at this moment, so bytes appended
            // later are not included.
            IOUtils.copy(fis, zip, file.length(), buffer);
            fis.close();
        }
        zip.closeEntry();
    }

    public void addFile(File file) throws IOException
    {
        addFile(file, file.getName());
    }

    public void addFile(String fileName) throws IOException
    {
        addFile(new File(fileName));
    }

    public void addDirectory(String dirName, boolean containsThisDir) throws IOException
    {
        addDirectory(new File(dirName), containsThisDir);
    }

    public void addDirectory(File dir, boolean containsThisDir) throws IOException
    {
        if (!dir.exists()) {
            throw new IOException("No such directory: " + dir);
        }
        if (!dir.isDirectory()) {
            throw new IOException("Not a directory: " + dir);
        }

        // With containsThisDir, every entry name starts with the directory's name and a slash.
        // Otherwise the contents sit at the archive root, and the directory itself gets no entry.
        if (containsThisDir) {
            addDirectory(dir, dir.getName() + "/");
        } else {
            addDirectory(dir, "");
        }
    }

    protected void addDirectory(File absPath, String relPath) throws IOException
    {
        // An empty relative path stands for the archive root, which gets no entry of its own. The
        // name passed in from addDirectory ends in a slash, the zip convention for a directory
        // entry.
        if (relPath.length() > 0) {
            ZipEntry entry = new ZipEntry(relPath);
            zip.putNextEntry(entry);
        }
        File[] files = absPath.listFiles();
        // listFiles returns null when the directory cannot be read, so such a directory keeps its
        // own entry but has no contents.
        if (files == null) {
            return;
        }
        for (final File file : files) {
            // Recursion follows subdirectories to any depth, in whatever order listFiles returns
            // them.
            if (file.isDirectory()) {
                addDirectory(file, Utils.append(relPath, file.getName(), "/"));
            } else {
                addFile(file, Utils.append(relPath, file.getName()));
            }
        }
    }

    public void close() throws IOException
    {
        // The null checks let close be called more than once. Closing the ZipOutputStream writes
        // the archive's central directory, and without it the archive is unreadable.
        if (zip != null) {
            zip.close();
            zip = null;
        }
        if (buffer != null) {
            buffer = null;
        }
    }

    public static void main(String[] args) throws Exception
    {
        ZipWriter zip = new ZipWriter("c:\\id\\proba.zip");
        zip.addDirectory("c:\\id\\i", true);
        zip.close();
    }

}
