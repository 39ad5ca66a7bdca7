package bt.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.junit.Test;

import bt.media.image.filter.SobelFilter;
import bt.media.image.tracker.LucasKanade;
import bt.media.io.MonoAudioOutputStream;
import bt.media.io.dtmf.DTMFDesc;
import bt.media.io.dtmf.DTMFInputStream;
import bt.media.io.dtmf.DTMFOutputStream;
import bt.media.wave.ALAWCodec;
import bt.media.wave.Wave;

public class MediaTest
{
	@Test
	public void sobelFindsTheOneEdge()
	{
		BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 6; y++) {
			for (int x = 4; x < 8; x++) {
				image.setRGB(x, y, 0xFFFFFF);
			}
		}
		BufferedImage edges = new SobelFilter(true, true).applyFilter(image);
		for (int y = 1; y < 5; y++) {
			for (int x = 1; x < 7; x++) {
				boolean edge = x == 3 || x == 4;
				assertEquals(x + "," + y, edge, (edges.getRGB(x, y) & 0xFF) > 100);
			}
		}
		assertEquals(0xFFFFFF, image.getRGB(5, 1) & 0xFFFFFF);
	}

	/** A soft bright blob centred at (cx, cy). */
	protected static BufferedImage blob(double cx, double cy)
	{
		BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 60; y++) {
			for (int x = 0; x < 60; x++) {
				int v = (int) (250 * Math.exp(-((x - cx) * (x - cx) + (y - cy) * (y - cy)) / 40.0));
				image.setRGB(x, y, v << 16 | v << 8 | v);
			}
		}
		return image;
	}

	/** The left edge of the red window that LucasKanade draws. */
	protected static int windowLeft(BufferedImage image)
	{
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				if ((image.getRGB(x, y) & 0xFFFFFF) == 0xFF0000) {
					return x;
				}
			}
		}
		return -1;
	}

	@Test
	public void lucasKanadeFollowsAShiftedImage() throws Exception
	{
		LucasKanade tracker = new LucasKanade(60, 60, Collections.singletonList(new Point(25, 30)), 7);
		BufferedImage frame = blob(25, 30);
		tracker.draw(frame);
		assertEquals(18, windowLeft(frame));
		for (int i = 1; i <= 4; i++) {
			frame = blob(25 + i, 30);
			tracker.draw(frame);
		}
		assertEquals(22, windowLeft(frame), 1);
	}

	@Test
	public void dtmfWrittenAndDecodedBack() throws Exception
	{
		// played through the sound card stand-in; close must hand the last tones on to the device
		File played = new File(System.getenv("BT_AUDIO_OUT"));
		played.delete();
		DTMFDesc desc = new DTMFDesc(22050, 0.04);
		DTMFOutputStream out = DTMFOutputStream.createForAudioOutput(desc);
		int[] codes = { 1, 9, 8, 3, 0, 10, 11, 5 };
		for (int code : codes) {
			out.write(code);
		}
		out.close();
		DTMFInputStream in = new DTMFInputStream(3, desc, new FileInputStream(played));
		int[] decoded = new int[codes.length];
		for (int i = 0; i < codes.length; i++) {
			decoded[i] = in.read();
		}
		assertArrayEquals(codes, decoded);
		assertEquals(-1, in.read());
	}

	@Test
	public void alawCodecAndWaveConversion() throws Exception
	{
		assertEquals(8, ALAWCodec.alaw2linear(0xD5));
		assertEquals(-8, ALAWCodec.alaw2linear((byte) 0x55));
		assertEquals(-32256, ALAWCodec.alaw2linear(0x2A));
		for (int code = 0; code < 256; code++) {
			assertEquals(code, ALAWCodec.linear2alaw(ALAWCodec.alaw2linear((byte) code)) & 0xFF);
		}

		int[] samples = new int[800];
		for (int i = 0; i < samples.length; i++) {
			samples[i] = (int) (20000 * Math.sin(i / 5.0));
		}
		Wave alaw = Wave.createWave(6, 1, 8000, 8000, 8);
		alaw.appendSample(samples);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		alaw.write(file);

		Wave read = new Wave(new ByteArrayInputStream(file.toByteArray()), false);
		assertEquals(100, read.getWaveLengthInMillis());
		Wave pcm = read.convertToMono16PCM8000khz();
		ByteArrayOutputStream converted = new ByteArrayOutputStream();
		pcm.write(converted);
		int[] back = new Wave(new ByteArrayInputStream(converted.toByteArray()), false).getSampleValues();
		for (int i = 0; i < samples.length; i++) {
			assertEquals(samples[i], back[i], Math.abs(samples[i]) / 16 + 16);
		}
		// 8-bit PCM is stored unsigned; to 16 bits at half the rate
		Wave pcm8 = Wave.createWave(1, 1, 16000, 16000, 8);
		pcm8.appendSample(new int[] { 0, 0, 100, 100, -50, -50 });
		ByteArrayOutputStream file8 = new ByteArrayOutputStream();
		pcm8.write(file8);
		byte[] bytes8 = file8.toByteArray();
		assertArrayEquals(new byte[] { -128, -128, -28, -28, 78, 78 }, Arrays.copyOfRange(bytes8, bytes8.length - 6, bytes8.length));
		assertArrayEquals(new int[] { 0, 25600, -12800 }, new Wave(new ByteArrayInputStream(bytes8), false).convertToMono16PCM8000khz().getSampleValues());
		// sizes over 2^31 are read as unsigned
		assertEquals(0xFFFFFFF0L, Wave.readLong(new DataInputStream(new ByteArrayInputStream(new byte[] { (byte) 0xF0, -1, -1, -1 }))));
	}

	@Test
	public void playedStreamKeepsAllItsBytes() throws Exception
	{
		File out = new File(System.getenv("BT_AUDIO_OUT"));
		out.delete();
		byte[] sound = new byte[2500];
		new Random(5).nextBytes(sound);
		MonoAudioOutputStream os = new MonoAudioOutputStream(8000.0f, 8, 1, true, false);
		os.write(sound, 0, 1000);
		for (int i = 1000; i < sound.length; i++) {
			os.write(sound[i]);
		}
		os.close();
		assertTrue(Arrays.equals(sound, Files.readAllBytes(out.toPath())));
	}
}
