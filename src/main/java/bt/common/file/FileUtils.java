package bt.common.file;

import bt.common.nio.ByteArrayWritableChannel;
import bt.common.string.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.HashSet;
import java.util.Set;

/**
 * File related utilities.
 */
public class FileUtils {
	
	public static enum FILE_TYPE implements Serializable {
		FILES {
			@Override
			public boolean accept(File file) {
				return file.isFile();
			}
			
			@Override
			public String toString() {
				return "files";
			}
		},
		DIRECTORIES {
			@Override
			public boolean accept(File file) {
				return file.isDirectory();
			}

			@Override
			public String toString() {
				return "directories";
			}
		},
		ALL {
			@Override
			public boolean accept(File file) {
				return true;
			}
			
			@Override
			public String toString() {
				return "all";
			}
		}
		;
		public abstract boolean accept(File file);
		
		@Override
		public abstract String toString();
	}

	/**
	 * Standard end of line string
	 */
	public static String END_OF_LINE = System.getProperty("line.separator");

	/**
	 * Deletes the file or the directory recursively, but try to keep as much files as possible.
	 * 
	 * @return true if and only if the file or directory is successfully deleted, false otherwise.
	 */
	public static boolean deleteFileOrDirectory(String directory) throws IOException {
		return deleteFileOrDirectory(new File(directory));
	}
	
	/**
	 * Deletes the file or the directory recursively, but try to keep as much files as possible.
	 * 
	 * @return true if and only if the file or directory is successfully deleted, false otherwise.
	 */
	public static boolean deleteFileOrDirectory(File directory) throws IOException {
		// A missing path counts as already deleted.
		if (!directory.exists()) {
			return true;
		}
		if (directory.isDirectory()) {
			File[] files = directory.listFiles();
			if (files != null) {
				// Stops at the first child that cannot be deleted and returns false; siblings not
				// yet visited are left in place.
				for (File file : files) {
					boolean success = deleteFileOrDirectory(file);
					if (!success) {
						return false;
					}
				}
			}
		}
		return directory.delete();
	}
	
	/**
	 * Creates the given directory recursively if necessary.
	 */
	public static void makeDirectory(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
	
	/**
	 * Creates the directory where the file can be created recursively if necessary.
	 * <br><b>Remark:</b> it does not create the file.
	 */
	public static void makeDirectoryForFile(File file) {
		// A path that does not exist is treated as a file, so its parent is created. The absolute
		// form keeps a bare file name from giving a null parent.
		File dir = file.isDirectory() ? file : file.getAbsoluteFile().getParentFile();
		makeDirectory(dir);
	}

	/**
	 * Returns the set of the contained files and directories in the given directory.
	 * Can be filtered by a {@link FilenameFilter} and a {@link FILE_TYPE}
	 */
	public static Set<String> listDirectory(File directory, FILE_TYPE flag, FilenameFilter fileNameFilter) throws IOException {
		if (!directory.isDirectory()) {
			throw new IOException("Not a directory: " + directory.getName());
		}
		File[] files = null;
		if (fileNameFilter == null) {
			files = directory.listFiles();
		} else {
			files = directory.listFiles( fileNameFilter );
		}
		Set<String> set = new HashSet<String>();
		for (File file : files) {
			if (!flag.accept(file)) {
				continue;
			}
			// Only names are collected, not paths, and the set has no order.
			set.add( file.getName() );
		}		
		return set;
	}

	/**
	 * Copy a file to another location.
	 */
	public static void copyFile( File input, File output) throws IOException {
		// FileOutputStream truncates an existing output file before the copy.
		try (FileOutputStream fos = new FileOutputStream(output)) {
			FileChannel fc = fos.getChannel();
			copyFile(input, fc);
		}
	}
	
	/**
	 * Copies a file to the given {@link WritableByteChannel}.
	 */
	public static void copyFile(File input, WritableByteChannel dest) throws IOException {
	    try(FileInputStream fis = new FileInputStream(input)) {
			FileChannel fc = fis.getChannel();
			// The size is taken once at the start, so bytes added to the input during the copy are
			// not included.
			long size = input.length();
			long position = 0;
			// transferTo may move fewer bytes than asked, hence the loop. The fc.size() bound ends
			// the loop if the file shrinks below the expected size.
			while (position < size && position < fc.size()) {
				position += fc.transferTo(position, size - position, dest);
			}
	    }
	}
	
	/**
	 * Copies directory to another location recursively if necessary. 
	 */
	public static void copyDirectory(File input, File output) throws IOException {
		if (!input.exists()) {
			throw new IOException("Directory doesn't exist: " + input);
		}
		if (!input.isDirectory()) {
			throw new IOException("Not a directory: " + input);
		}
		if (!output.exists()) {
			output.mkdirs();
		}
		// Also catches an output path that already exists as a regular file, or a mkdirs that
		// failed.
		if (!output.isDirectory()) {
			throw new IOException("Not a directory: " + output);
		}
		
		File[] files = input.listFiles();
		int length = files == null ? 0: files.length;
		for (int i=0; i<length; ++i) {
			File f = files[i];
			File newFile = new File(new StringBuilder().append(output.getAbsolutePath()).append(File.separatorChar).append(f.getName()).toString());
			if (f.isDirectory()) {
				copyDirectory(f, newFile);
			} else {
				copyFile(f, newFile);
			}
		}
	}
	
	/**
	 * Compare the content of the two files and returns true, if they are the same.
	 * {@link ByteBuffer#equals(Object)} is used for comparison of the read bytes.
	 * 
	 * @throws IllegalArgumentException if the two given buffers have different array size.
	 */
	public static boolean contentEquals(File f1, File f2, byte[] buffer1, byte[] buffer2) throws IOException {
		// The caller supplies the buffers so they can be reused across calls. Equal sizes keep
		// each pair of reads the same length.
		if (buffer1.length != buffer2.length) {
			throw new IllegalArgumentException("Different arrays");
		}
		// Files of different lengths are rejected without opening either one.
		if (f1.length() != f2.length()) {
			return false;
		}
		FileInputStream fis1 = new FileInputStream(f1);
		FileInputStream fis2 = new FileInputStream(f2);
		try {
			while (true) {
				int length1 = fis1.read(buffer1);
				int length2 = fis2.read(buffer2);
				
				// A short read on only one stream counts as different content, even if the bytes
				// would match later.
				if (length1 != length2) {
					return false;
				} else if (length1 == -1) {
					return true;
				} else if (!ByteBuffer.wrap(buffer1, 0, length1).equals(ByteBuffer.wrap(buffer2, 0, length2))) {
					return false;
				}
			}
		} finally {
			fis1.close();
			fis2.close();
		}
	}

	/**
	 * Returns the file length as integer if possible.
	 */
	public static int getFileIntLength(File file) throws IOException {
		long length = file.length();
		int intLength = (int)length;
		// The cast keeps only the low 32 bits. For example, 3 GiB (3221225472) becomes
		// -1073741824, which differs from the long value, so the file is rejected.
		if (length != intLength) {
			throw new IOException("File is too big: " + file.getAbsolutePath());
		}
		return intLength;
	}
	
	/**
	 * Read file content as bytes.
	 */
	public static byte[] getFileData(File file) throws IOException {
		ByteArrayWritableChannel bawc = new ByteArrayWritableChannel();
		copyFile(file, bawc);
		return bawc.toByteArray();
	}

	/**
	 * Read file content as string with a specified encoding.
	 */
	public static String getFileData(File file, String encoding) throws IOException {
		return new String(getFileData(file), encoding);
	}
	
	/**
	 * One Kilobyte (1024 Byte)
	 */
	public static long KB = 1024;
	/**
	 * One Megabyte (1024 * 1024 Byte)
	 */
	public static long MB = 1024 * KB;
	/**
	 * One Gigabyte (MB * 1024)
	 */
	public static long GB = 1024 * MB; 
	/**
	 * One Terabyte (GB * 1024)
	 */
	public static long TB = 1024 * GB;
	
	/**
	 * Get a more user friendly size information
	 */
	public static String getSizeString(long lengthInBytes) {
		// Each unit applies below the next threshold. For example, 1023 gives "1023 B", and 1536
		// is divided as 1536/1024 = 1.5 under KB. Anything from a TB up stays in TB.
		if (lengthInBytes < KB) {
			return lengthInBytes + " B";
		} else if (lengthInBytes < MB) {
			return StringUtil.generateDecimalFormat(0, 1, (double) lengthInBytes / KB) + " KB";
		} else if (lengthInBytes < GB) {
			return StringUtil.generateDecimalFormat(0, 1, (double) lengthInBytes / MB) + " MB";
		} else if (lengthInBytes < TB) {
			return StringUtil.generateDecimalFormat(0, 1, (double) lengthInBytes / GB) + " GB";
		} else {
			return StringUtil.generateDecimalFormat(0, 1, (double) lengthInBytes / TB) + " TB";
		}
	}
	
	/**
	 * Returns the name of the given file without extension
	 */
	public static String getNameWithoutExtension(File file) {
		String fileName = file.getName();
		if (file.isFile()) {
			int extensionIndex = fileName.lastIndexOf('.');
			// Index > 0 keeps names that start with a dot, such as ".profile", whole. Directories
			// and paths that do not exist are never trimmed.
			if (extensionIndex > 0) {
				return fileName.substring(0, extensionIndex);
			}
		}
		return fileName;
	}

	/**
	 * Returns the extension of the given file without dot,
	 * or empty string when the file does not have extension, or it's not a file.
	 */
	public static String getExtension(File file) {
		String fileName = file.getName();
		if (file.isFile()) {
			int extensionIndex = fileName.lastIndexOf('.');
			// Only the last dot counts, so "a.tar.gz" gives "gz" and "name." gives an empty
			// string.
			if (extensionIndex > 0) {
				return fileName.substring(extensionIndex + 1);
			}
		}
		return "";
	}
}
