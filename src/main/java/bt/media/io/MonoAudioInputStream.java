/*
 * Records audio from the system's capture line and exposes it as a byte stream. The constructor
 * builds the requested AudioFormat and checks that a capture line supports it. It then opens and
 * starts the line, so reads can begin right after construction. close stops the line and releases
 * it.
 */
package bt.media.io;

import bt.common.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;

public class MonoAudioInputStream extends InputStream {

	protected static Logger logger = Logger.getLogger("MonoAudioInputStream");
	
	protected AudioFormat af;
	
	protected TargetDataLine line;
	
	protected byte[] tmpbuff = new byte[1];
	
	public MonoAudioInputStream(float sampleRate, int sampleSizeInBits, int channels, boolean signed,
			boolean bigEndian) throws Exception{
		
		af = new AudioFormat(sampleRate, sampleSizeInBits, channels, signed, bigEndian);
		 
		DataLine.Info info = new DataLine.Info(TargetDataLine.class, af);
		
		if (!AudioSystem.isLineSupported(info)) 
			throw new IOException("Not supported: "+info);
		
		// Obtain and open the line.
		line = (TargetDataLine) AudioSystem.getLine(info);
		line.open(af, line.getBufferSize());

		line.start();
		logger.info("Media started");
	}

	@Override
	public int read() throws IOException {
		// TargetDataLine.read blocks until the requested bytes arrive; getting fewer than one
		// means the line was stopped or closed, and that is reported as end of stream.
		int length = line.read(tmpbuff, 0, 1);
		if (length != 1) return -1;
		// InputStream.read must return a value from 0 to 255, so a signed byte such as -1 is
		// shifted up to 255.
		if (tmpbuff[0]<0) return tmpbuff[0]+256;
		return tmpbuff[0];
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// Passes the call straight to the line, so len should be a whole number of frames; the
		// count can come back smaller if the line is stopped.
		return line.read(b,  off, len);
	}

	@Override
	public void close() {
		line.stop();
		line.close();
		logger.info("Media finished");
	}
	
	/**
	 * Demo: records 8 kHz, 8-bit signed mono audio into a raw file, giving IOUtils.copy a limit of
	 * 100000 and a 1024-byte buffer.
	 */
	public static void main(String[] args) throws Exception{
		File file = new File("c:\\mono2.raw");
		FileOutputStream fos = new FileOutputStream(file);
		MonoAudioInputStream is = new MonoAudioInputStream(8000.0f, 8, 1, true, false);
		IOUtils.copy(is, fos, 100000, new byte[1024]);
		is.close();
		fos.close();
	}	

}
