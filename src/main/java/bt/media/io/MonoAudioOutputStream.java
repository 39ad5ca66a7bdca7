/*
 * Plays bytes written to it through a SourceDataLine in a chosen AudioFormat. Writes collect in
 * the 1024-byte prewrite buffer, and pos tracks how much of it is filled. Each time the buffer
 * fills, the whole block goes to the line and pos returns to zero. close pushes out the partial
 * block, waits for playback to drain and releases the line. The instance also listens to its own
 * line and logs its start and stop events.
 */
package bt.media.io;

import bt.common.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

public class MonoAudioOutputStream extends OutputStream implements LineListener {

	protected static Logger logger = Logger.getLogger("MonoAudioOutputStream");
	
	protected Thread thread;
	
	
	protected AudioFormat af;
	
	protected SourceDataLine line;
	
	/**
	 * Staging buffer; bytes at indexes below pos are waiting to be played.
	 */
	protected byte[] prewrite = new byte[1024];
	
	protected int pos = 0;
	
	public MonoAudioOutputStream(float sampleRate, int sampleSizeInBits, int channels, boolean signed,
			boolean bigEndian) throws Exception{
		
		af = new AudioFormat(sampleRate, sampleSizeInBits, channels, signed, bigEndian);
		
		DataLine.Info sourceInfo = new DataLine.Info(SourceDataLine.class, af);
		
		if (!AudioSystem.isLineSupported(sourceInfo)) 
			throw new IOException("Not supported: "+sourceInfo);
		
		// Obtain and open the line.
		line = (SourceDataLine) AudioSystem.getLine(sourceInfo);
		// The listener is registered before start, so the START event is logged.
		line.addLineListener(this);
		line.open(af);
		
		line.start();
		
	}

	@Override
	public void update(LineEvent e) {
		LineEvent.Type type = e.getType();
		if (type.equals(LineEvent.Type.START)){
			logger.info("Media started");
		} else if (type.equals(LineEvent.Type.STOP)){
			logger.info("Media stopped");
		}

	}
	

	/**
	 * Sends the buffer only when it is exactly full; partial contents wait for more writes or for
	 * close.
	 */
	protected void tryToFlush() {
		if (pos == prewrite.length) {
			line.write(prewrite, 0, prewrite.length);
			pos = 0;
		}		
	}

	@Override
	public void write(int v) throws IOException {
		prewrite[pos++] = (byte) v;
		tryToFlush();
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		
		while (len > 0) {
			// Example: with pos 1000 and len 100, 24 bytes fill the buffer and the block is
			// written; the remaining 76 are then copied and pos becomes 76.
			if (len > prewrite.length - pos) { // write first part 
				// copy data to prewrite
				System.arraycopy(b, off, prewrite, pos, prewrite.length - pos);
				// len and off are advanced using the old pos before pos is reset below; doing the
				// reset first would miscount both.
				len -= prewrite.length - pos;
				off += prewrite.length - pos;
				// write prewrite
				line.write(prewrite, 0, prewrite.length);
				pos = 0;
			} else { // copy all to prewrite
				System.arraycopy(b, off, prewrite, pos, len);
				pos += len;
				len = 0;			
			}
		}
	}

	

	@Override
	public void close() throws IOException {
		// the partly filled buffer is written out too
		line.write(prewrite, 0, pos);
		pos = 0;
		// drain blocks until the queued audio has played, so the close that follows does not cut
		// playback short.
		line.drain();
		line.close();
		super.close();
	}

	
	/**
	 * Demo: plays a raw 8 kHz, 8-bit signed mono file through the output line.
	 */
	public static void main(String[] args) throws Exception{
		File file = new File("c:\\mono2.raw");
		FileInputStream fis = new FileInputStream(file);
		MonoAudioOutputStream os = new MonoAudioOutputStream(8000.0f, 8, 1, true, false);
		IOUtils.copy(fis, os, file.length(), new byte[1024]);
		os.close();
	}	
	
}
