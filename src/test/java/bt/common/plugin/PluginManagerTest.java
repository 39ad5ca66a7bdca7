package bt.common.plugin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bt.common.classloader.FSClassLoader;

public class PluginManagerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Compiles plug.Hello (a Runnable) and packs it into a jar with the given extra entries. */
	protected File makePluginJar(File dir, String... entries) throws Exception
	{
		// The source and the compiled classes go to separate fresh folders, so the class file is
		// found at plug/Hello.class under the output folder, as its package requires.
		File src = new File(tmp.newFolder(), "Hello.java");
		Files.write(src.toPath(), "package plug; public class Hello implements Runnable { public void run() {} }".getBytes());
		File classes = tmp.newFolder();
		ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), src.getPath());
		File jar = new File(dir, "plugin.jar");
		try (JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar))) {
			jos.putNextEntry(new JarEntry("plug/Hello.class"));
			jos.write(Files.readAllBytes(new File(classes, "plug/Hello.class").toPath()));
			// Extra entries come as name/content pairs. An odd count throws at entries[i + 1], and
			// the content is written with the platform's default charset.
			for (int i = 0; i < entries.length; i += 2) {
				jos.putNextEntry(new JarEntry(entries[i]));
				jos.write(entries[i + 1].getBytes());
			}
		}
		return jar;
	}

	@Test
	public void classLoaderLoadsAClassFromAJar() throws Exception
	{
		FSClassLoader loader = new FSClassLoader();
		// addJarsInDirectory takes the folder, not the jar, so the jar's parent is passed.
		loader.addJarsInDirectory(makePluginJar(tmp.newFolder()).getParentFile());
		Class<?> c = loader.loadClass("plug.Hello");
		// The class must be defined by this loader itself, not by a parent it delegates to.
		assertEquals(loader, c.getClassLoader());
	}

	@Test
	public void pluginsFromTheConfigAndTheServicesOfTheJar() throws Exception
	{
		File dir = tmp.newFolder("plugins");
		makePluginJar(dir, "plugins.xml", "<plugins><plugin class='plug.Hello'/></plugins>",
				"META-INF/services/java.lang.Runnable", "plug.Hello\n");
		Files.write(new File(dir, "more.xml").toPath(), "<plugins><plugin class='java.lang.Thread'/></plugins>".getBytes());
		List<Runnable> plugins = new PluginManager(dir).getPlugins(Runnable.class);
		// One Hello from plugins.xml inside the jar, one Hello from the service file, and one
		// Thread from more.xml beside the jar.
		assertEquals(3, plugins.size());
		// The same class found through two sources is kept twice, not merged.
		assertEquals(2, plugins.stream().filter(p -> p.getClass().getName().equals("plug.Hello")).count());
	}
}
