package bt.common.classloader;

import bt.common.file.FileUtils;
import bt.common.file.jar.JarReader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class loader able to load classes from specified java archives
 * and class directories.
 */
public class FSClassLoader extends ClassLoader {
	/** All jars from which to load class(es). */
	protected Vector<JarReader> jars;
	/** Directories with class files arranged in package hierarchy structure. */
	protected Vector<File> directories;
	
	/**
	 * Constructs filesystem class loader with the default parent class loader.
	 */
	public FSClassLoader() {
		super();
		jars = new Vector<JarReader>();
		directories = new Vector<File>();
	}
	
	/**
	 * Creates fs class loader with specified parent.
	 * 
	 * @param parent the parent class loader.
	 */
	public FSClassLoader(ClassLoader parent) {
		super(parent);
		jars = new Vector<JarReader>();
		directories = new Vector<File>();
	}
	
	/**
	 * Adds directory (default package representation) to be searched
	 * for classes.
	 * 
	 * @param dir the directory to add.
	 */
	public void addDirectory(File dir) {
		if (!dir.exists())
			throw new IllegalArgumentException("No such directory: "+dir);
		if (!dir.isDirectory())
			throw new IllegalArgumentException("Not a directory: "+dir);
		// Duplicates are skipped by File.equals, which compares path strings, so one directory
		// reached by two different paths is added twice.
		if (!directories.contains(dir))
			directories.add(dir);
	}
	
	/**
	 * Adds directory (default package representation) to be searched
	 * for classes.
	 * 
	 * @param dir the path to directory to add.
	 */
	public void addDirectory(String dir) {
		addDirectory(new File(dir));
	}
	
	/**
	 * Removes specified directory for class files searching.
	 * 
	 * @param dir the directory to remove.
	 */
	public void removeDirectory(File dir) {
		directories.remove(dir);
	}
	
	/**
	 * Removes specified directory for class files searching.
	 * 
	 * @param dir the directory to remove.
	 */
	public void removeDirectory(String dir) {
		removeDirectory(new File(dir));
	}
	
	/**
	 * @return the iterator through all directories in this
	 * class loader.
	 */
	public Iterator<File> iterateDirectories() {
		return directories.iterator();
	}
	
	/**
	 * @return the iterator of all registered jars.
	 */
	public Iterator<JarReader> iterateJARs() {
		return jars.iterator();
	}
	
	/**
	 * Adds java archive file to search in during class loading.
	 * 
	 * @param file the java jar to add.
	 * @throws IOException
	 */
	public JarReader addJar(File file) throws IOException {
		// Nothing checks whether this file is already registered, so adding it twice opens and
		// searches two JarReader instances.
		if (!file.exists())
			throw new IllegalArgumentException("No such file: "+file);
		
		JarReader jar = new JarReader(file);
		jars.add(jar);
		return jar;
	}
	
	/**
	 * Adds all java archives located in specified directory.
	 * 
	 * @param dir the directory where to search.
	 * @throws IOException
	 */
	public void addJarsInDirectory(String dir) throws IOException {
		addJarsInDirectory(new File(dir));
	}
	
	/**
	 * Adds all java archives located in specified directory.
	 * 
	 * @param dir the directory where to search.
	 * @throws IOException
	 */
	public void addJarsInDirectory(File dir) throws IOException {
		if (!dir.exists())
			throw new IllegalArgumentException("No such directory: "+dir);
		if (!dir.isDirectory())
			throw new IllegalArgumentException("Not a directory: "+dir);
		
		// listFiles returns null on an I/O error, and then nothing is added. Subdirectories are
		// not searched.
		File[] files = dir.listFiles();
		if (files != null)
			for (File file : files)
				if (file.getName().endsWith(".jar"))
					addJar(file);
	}
	
	/**
	 * Add java archive file to search in.
	 * 
	 * @param file the java jar file name to add.
	 * @throws IOException
	 */
	public JarReader addJar(String file) throws IOException {
		return addJar(new File(file));
	}
	
	/**
	 * Removes jar specified by file name.
	 * 
	 * @param file the file to remove.
	 * @throws IOException
	 */
	public void removeJar(File file) throws IOException {
		// Scans from the end, so only the most recently added jar with this file is removed. The
		// break stops the loop after the list has changed.
		for (int i = jars.size()-1; i >= 0; i--) {
			JarReader jar = jars.get(i);
			
			if (jar.getFile().equals(file)) {
				removeJar(jar);
				break;
			}
		}
	}
	
	/**
	 * Removes jar specified by file name.
	 * 
	 * @param file the file name of the jar.
	 * @throws IOException
	 */
	public void removeJar(String file) throws IOException {
		removeJar(new File(file));
	}
	
	/**
	 * Removes specified JAR file, so it is no longer searched
	 * for classes.
	 * 
	 * @param jar the jar file to remove.
	 * @throws IOException
	 */
	public void removeJar(JarReader jar) throws IOException {
		// The jar is removed from the list before closing, so even if close fails it is no longer
		// searched.
		jars.removeElement(jar);
		jar.close();
	}
	
	/**
	 * Generates file name for specified class name, using the platform
	 * file separator. For example: <code>bt.common.classloader.FSClassLoader</code>
	 * would be converted to <code>bt/common/classloader/FSClassLoader.class</code>.
	 * 
	 * @param className the class name.
	 * @return filename (path) to the specified class.
	 */
	public static String generateFileName(String className) {
		// Example: "a.b.C" gives "a/b/C.class" where the separator is '/', and "TestPlugin" in the
		// default package gives "TestPlugin.class". Nested class names keep their '$'.
		String[] parts = className.split("\\.");
		int pn = parts.length;
		
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pn-1; i++) {
			sb.append(parts[i]).append(File.separatorChar);
		}
		
		sb.append(parts[pn-1]).append(".class");
		return sb.toString();
	}
	
	/** 
	 * Searches the jars and directories for requested class. If requested class exists,
	 * it is defined using <code>defineClass()</code> method. More information can be
	 * found in the Java ClassLoader documentation.
	 * 
	 * @param name the name of the class.
	 * @return loaded class instance. 
	 * @throws ClassNotFoundException
	 */
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		try {
			// Jars are searched before directories, each in the order added, and the first hit
			// defines the class. ClassLoader calls findClass only after parent delegation has
			// failed.
			for (JarReader jar : jars) {
				if (jar.existsClass(name)) {
					byte[] classContent = jar.getClassContent(name);
					return defineClass(name, classContent, 0, classContent.length);
				}
			}
			
			// Reached only when no jar holds the class. The path is computed once for all
			// directories.
			String fileName = generateFileName(name);
			
			for (File dir : directories) {
				File file = new File(dir, fileName);
				
				if (file.exists()) {
					byte[] classContent = FileUtils.getFileData(file);
					return defineClass(name, classContent, 0, classContent.length);
				}
			}
			
			throw new ClassNotFoundException(name);
			
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	/**
	 * Finds the resources of the given name in the jars, e.g. the service files
	 * of <code>META-INF/services</code>.
	 */
	protected Enumeration<URL> findResources(String name) throws IOException {
		// Only jars are searched for resources; registered directories are not. Each URL has the
		// form "jar:file:/.../x.jar!/name".
		Vector<URL> urls = new Vector<URL>();
		for (JarReader jar : jars) {
			if (jar.existsFile(name)) {
				urls.add(new URL("jar:" + jar.getFile().toURI() + "!/" + name));
			}
		}
		return urls.elements();
	}

	/**
	 * Manual check that loads a default-package class from two jars.
	 */
	public static void main(String[] args) throws Exception {
		FSClassLoader fscl = new FSClassLoader();
		fscl.addJar("c:\\test\\fs\\crimson.jar");
		fscl.addJar("c:\\test\\fs\\testplugin.jar");
		
		System.out.println(fscl.loadClass("TestPlugin"));
	}
}
