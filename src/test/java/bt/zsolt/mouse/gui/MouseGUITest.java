package bt.zsolt.mouse.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bt.common.file.csv.CsvReader;
import bt.zsolt.mouse.producer.MouseEvent;
import bt.zsolt.mouse.producer.MouseProducerListener;
import bt.zsolt.mouse.producer.file.EventBlock;
import bt.zsolt.mouse.producer.file.EventBlockWriter;
import bt.zsolt.mouse.producer.file.EventFileParser;
import bt.zsolt.mouse.producer.impl.MouseProducerLinuxImpl;

public class MouseGUITest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected File recording(String content) throws Exception
	{
		File file = tmp.newFile();
		// getBytes uses the platform charset, which does not matter for these ASCII-only
		// recordings.
		Files.write(file.toPath(), content.getBytes());
		return file;
	}

	@Test
	public void recordingWrittenAndParsedBack() throws Exception
	{
		EventBlock block = new EventBlock("2026.12.10 20:00:00");
		block.addEvent(new MouseEvent(0, 1, -2));
		block.addEvent(new MouseEvent(15, 3, 4));
		File file = tmp.newFile("a.rec");
		EventBlockWriter writer = new EventBlockWriter(new FileWriter(file));
		writer.writeEventBlock(block);
		writer.close();
		// The format is a "# " date header line, then one "ms deltax deltay" line per event.
		assertEquals("# 2026.12.10 20:00:00\n0 1 -2\n15 3 4\n", new String(Files.readAllBytes(file.toPath())));
		EventFileParser parser = new EventFileParser();
		assertTrue(parser.parse(file));
		assertEquals("2026.12.10 20:00:00", parser.getEventBlocks().get(0).getDate());
		assertEquals(block.getEvents().toString(), parser.getEventBlocks().get(0).getEvents().toString());
	}

	@Test
	public void badLineIsRejected() throws Exception
	{
		// A single line that is not three numbers makes the whole parse return false.
		assertFalse(new EventFileParser().parse(recording("# 2026.12.10 20:00:00\n0 1 -2\nhello world\n")));
	}

	@Test
	public void linuxProducerTurnsPacketsIntoEvents() throws Exception
	{
		File device = tmp.newFile("mice");
		// These are two 3-byte packets: a flag byte, then dx and dy as signed bytes. The second
		// packet uses the extremes -128 and 127.
		Files.write(device.toPath(), new byte[] { 0x08, 5, -3, 0x28, -128, 127 });
		BlockingQueue<MouseEvent> events = new LinkedBlockingQueue<MouseEvent>();
		MouseProducerLinuxImpl producer = new MouseProducerLinuxImpl(device.getPath());
		producer.addListener(new MouseProducerListener() {
			public void newEvent(MouseEvent event) { events.add(event); }
			public void newEvents(List<MouseEvent> list) { events.addAll(list); }
			public void producingStarted() {}
			public void producingStopped() {}
			public void producingError(Throwable t) {}
		});
		producer.startProducing();
		// poll returns null after 5 s, so a missing event fails below with a NullPointerException.
		MouseEvent first = events.poll(5, TimeUnit.SECONDS), second = events.poll(5, TimeUnit.SECONDS);
		producer.stopProducing();
		assertEquals(5, first.getDeltaX());
		assertEquals(-3, first.getDeltaY());
		assertEquals(-128, second.getDeltaX());
		assertEquals(127, second.getDeltaY());
	}

	/**
	 * Searches the component tree depth-first and returns null when no chooser is found.
	 */
	protected static JFileChooser findFileChooser(Container c)
	{
		for (Component child : c.getComponents()) {
			if (child instanceof JFileChooser) {
				return (JFileChooser) child;
			}
			if (child instanceof Container) {
				JFileChooser found = findFileChooser((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the menu item and picks the file in the file chooser that it opens. */
	protected static void chooseFile(AbstractButton item, File file) throws Exception
	{
		// invokeLater rather than invokeAndWait, because the click may open a modal chooser that
		// would not return until it is closed.
		SwingUtilities.invokeLater(item::doClick);
		// Polls every 100 ms, for up to 10 s, for a chooser to appear.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				// Window.getWindows can also list windows that are no longer shown, such as
				// earlier choosers, so only showing ones are searched.
				JFileChooser chooser = w.isShowing() ? findFileChooser(w) : null;
				if (chooser != null) {
					SwingUtilities.invokeAndWait(() -> {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					});
					// This empty task returns only after the work queued before it on the event
					// thread has run.
					SwingUtilities.invokeAndWait(() -> {});
					return;
				}
			}
		}
		throw new AssertionError("no file chooser");
	}

	@Test
	public void graphsAndExportsOfAnOpenedRecording() throws Exception
	{
		MouseGUI[] guis = new MouseGUI[1];
		// The GUI is built on the event thread, and the array carries the result out of the
		// lambda.
		SwingUtilities.invokeAndWait(() -> guis[0] = new MouseGUI("none", 100, 800, Locale.ENGLISH));
		MouseGUI gui = guis[0];
		try {
			chooseFile(gui.openItem, recording("# 2026.12.10 20:00:00\n0 1 -2\n15 3 4\n35 -1 0\n"));
			SwingUtilities.invokeAndWait(() -> {
				gui.selectEventBlock(gui.getEventBlock());
				// setSize gives the graphs a size to paint into without waiting for layout.
				gui.eventsComponent.setSize(400, 200);
				gui.eventsComponent.xComp.setSize(400, 100);
				gui.eventsComponent.yComp.setSize(400, 100);
				Graphics2D g = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB).createGraphics();
				gui.eventsComponent.xComp.paintGraph(g);
				gui.eventsComponent.yComp.paintGraph(g);
			});

			File csv = new File(tmp.getRoot(), "export.csv");
			chooseFile(gui.exportCsvItem, csv);
			CsvReader reader = new CsvReader(csv, "UTF-8", ',', '"');
			// x and y are running sums of the deltas: x goes 1, then 1 + 3 = 4, and y goes -2,
			// then -2 + 4 = 2.
			assertArrayEquals(new String[] { "ms", "deltax", "x", "deltay", "y" }, reader.readRecord());
			assertArrayEquals(new String[] { "0", "1", "1", "-2", "-2" }, reader.readRecord());
			assertArrayEquals(new String[] { "15", "3", "4", "4", "2" }, reader.readRecord());

			// The file is chosen without an extension, and the export is then read from
			// export.xls.
			File xls = new File(tmp.getRoot(), "export");
			chooseFile(gui.exportXlsItem, xls);
			HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(new File(tmp.getRoot(), "export.xls"))).getSheetAt(0);
			assertEquals("deltay", sheet.getRow(0).getCell(3).getStringCellValue());
			// Row 0 holds the headers, so row 3 is the third event: 35 ms, with x = 4 + (-1) = 3
			// in column 2.
			assertEquals(35, sheet.getRow(3).getCell(0).getNumericCellValue(), 0);
			assertEquals(3, sheet.getRow(3).getCell(2).getNumericCellValue(), 0);

			// a recording whose events are all at 0 ms has one bar
			chooseFile(gui.openItem, recording("# 2026.12.10 21:00:00\n0 1 -2\n"));
			SwingUtilities.invokeAndWait(() -> {
				gui.selectEventBlock(gui.getEventBlock());
				assertEquals(1, gui.eventsComponent.yComp.getNumberOfBars());
				gui.eventsComponent.yComp.paintGraph(new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB).createGraphics());
			});
		} finally {
			// Exits on the event thread even when an assertion has failed.
			SwingUtilities.invokeAndWait(gui::exit);
		}
	}
}
