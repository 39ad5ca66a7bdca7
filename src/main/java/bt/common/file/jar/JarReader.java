/*
 * Opens a JAR once and indexes its non-directory entries by path, and its .class entries also by
 * dotted class name, so lookups and content reads use the two tables instead of scanning the
 * archive. Reads go through the open JarFile, so close should be the final call; it also empties
 * both tables. main loads every indexed class of the JAR named by the first argument through an
 * FSClassLoader.
 */
package bt.common.file.jar;

import bt.common.classloader.FSClassLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Utility class to read JAR files.
 */
public class JarReader {


  protected File file;
  protected JarFile jarFile;
  protected Hashtable<String, JarEntry> classes;
  protected Hashtable<String, JarEntry> files;

  public JarReader(File file) throws IOException {

    this.classes = new Hashtable<String, JarEntry>();
    this.files = new Hashtable<String, JarEntry>();

    this.file = file;
    this.jarFile = new JarFile(file);

    String name;
    JarEntry entry;
    // Directory entries are skipped, so neither table ever holds one.
    for (Enumeration<JarEntry> entries = this.jarFile.entries(); entries.hasMoreElements();) {
      entry = entries.nextElement();
      if(!entry.isDirectory()) {
        name = entry.getName();
        this.files.put(name, entry);
        if(name.endsWith(".class")) {
          // class name without .class extension
          this.classes.put(this.generateClassName(name), entry);
        }
      }
    }

  }

  public void close() throws IOException {
    this.jarFile.close();
    this.classes.clear();
    this.files.clear();
  }

  public File getFile() {
    return this.file;
  }

  public Manifest getManifest() throws IOException {
    return this.jarFile.getManifest();
  }

  /**
   * Returns null when the archive has no manifest instead of failing on the missing main
   * attributes.
   */
  public String getManifestAttribute(String name) throws IOException {
    Manifest manifest = this.jarFile.getManifest();
    if (manifest == null) return null;
    return manifest.getMainAttributes().getValue(name);
  }

  public boolean existsFile(String fileName) {
    return this.files.containsKey(fileName);
  }

  public boolean existsClass(String className) {
    return this.classes.containsKey(className);
  }

  /**
   * These are the live key sets of the tables, so they become empty once close runs.
   */
  public Set<String> getFileNames() {
    return this.files.keySet();
  }

  public Set<String> getClassNames() {
    return this.classes.keySet();
  }

  public byte[] getFileContent(String fileName) throws IOException {
    JarEntry entry = this.files.get(fileName);
    if(entry == null) return null;
    return this.getContent(entry);
  }

  public byte[] getClassContent(String className) throws  IOException {
    JarEntry entry = this.classes.get(className);
    if(entry == null) return null;
    return this.getContent(entry);
  }

  protected byte[] getContent(JarEntry entry) throws IOException {
    // The buffer is sized from the entry's recorded uncompressed size, and the loop keeps reading
    // until the buffer is full or the stream ends.
    byte[] data = new byte[(int)entry.getSize()];
    InputStream is = this.jarFile.getInputStream(entry);
    // a single read may return fewer bytes than requested
    int offset = 0;
    while (offset < data.length) {
      int n = is.read(data, offset, data.length - offset);
      if (n < 0) break;
      offset += n;
    }
    is.close();
    return data;
  }

  /**
   * Generates a class name from a file name entry.
   * 1. Remove .class from end of name
   * 2. Replace all / and \ with .
   */
  protected String generateClassName(String name) {

    // Six is the length of ".class"; com/x/Foo.class becomes com/x/Foo and then com.x.Foo. The
    // second pattern is a regex matching one backslash.
    String ret = name.substring(0, name.length() - 6);
    ret = ret.replaceAll("/", ".");
    ret = ret.replaceAll("\\\\", ".");

    return ret;

  }

  /**
   * Two readers are equal when they were opened on equal File objects.
   */
  public boolean equals(Object o) {

    if(o != null && o instanceof JarReader) {
      JarReader jr = (JarReader)o;
      return this.file.equals(jr.file);
    } else {
      return false;
    }

  }

  public static void main(String[] args) throws Exception {
    FSClassLoader classLoader = new FSClassLoader();

    classLoader.addJar(args[0]);

    JarReader reader = new JarReader(new File(args[0]));
    Class<?> c;
    for(String className: reader.getClassNames()) {
      System.out.println("Load class: " + className);
      c = classLoader.loadClass(className);
      System.out.println("Class loaded: " + c);
    }

    // The loop never ends, so the process keeps running until it is stopped from outside.
    while(true) {
      Thread.sleep(1000);
    }
  }

}
