package bt.common.file.csv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CsvTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writtenRecordsReadBack() throws Exception
	{
		File file = tmp.newFile("a.csv");
		CsvWriter writer = new CsvWriter(file, "UTF-8", ';', '"');
		writer.writeRecord(new Object[] { "x;y", 12, "árvíztűrő" });
		writer.writeRecord(new Object[] { 1.5, "", null, "5\" disk" });
		writer.writeRecord(new Object[] { "two\nlines" });
		assertEquals(3, writer.getRecordCounter());
		writer.close();
		CsvReader reader = new CsvReader(file, "UTF-8", ';', '"');
		assertArrayEquals(new String[] { "x;y", "12", "árvíztűrő" }, reader.readRecord());
		assertArrayEquals(new String[] { "1.5", "", "", "5\" disk" }, reader.readRecord());
		assertArrayEquals(new String[] { "two\nlines" }, reader.readRecord());
		assertNull(reader.readRecord());
		assertEquals(3, reader.getRecordCounter());
	}

	@Test(expected = Exception.class)
	public void unclosedTextDelimiterIsRejected() throws Exception
	{
		File file = tmp.newFile("b.csv");
		Files.write(file.toPath(), "\"abc;1\n".getBytes());
		new CsvReader(file, "UTF-8", ';', '"').readRecord();
	}
}
