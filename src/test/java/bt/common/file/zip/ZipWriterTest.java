package bt.common.file.zip;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipWriterTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zipsAFolderWithItsSubfolders() throws Exception
	{
		File dir = tmp.newFolder("i");
		new File(dir, "sub").mkdir();
		Files.write(new File(dir, "a.txt").toPath(), "hello".getBytes());
		Files.write(new File(dir, "sub/b.txt").toPath(), "x".getBytes());
		// The out folder doesn't exist yet, so the writer has to create it.
		File zipFile = new File(tmp.getRoot(), "out/proba.zip");
		ZipWriter zip = new ZipWriter(zipFile);
		zip.addDirectory(dir, true);
		zip.close();
		List<String> names = new ArrayList<String>();
		try (ZipFile zf = new ZipFile(zipFile)) {
			zf.stream().forEach(e -> names.add(e.getName()));
			// The uncompressed size of "hello".
			assertEquals(5, zf.getEntry("i/a.txt").getSize());
		}
		// Sorted because the entry order inside the zip is not fixed.
		Collections.sort(names);
		// Names start with the folder name i, and each folder has its own entry ending in '/'.
		assertEquals("[i/, i/a.txt, i/sub/, i/sub/b.txt]", names.toString());
	}

	@Test
	public void zipInTheWorkingFolder() throws Exception
	{
		File file = new File("target/test-zipwriter.zip");
		new ZipWriter(file.getPath()).close();
		// A bare file name has no parent folder, and the writer must handle that.
		new ZipWriter(new File(file.getName()).getPath()).close();
		new File(file.getName()).delete();
	}
}
