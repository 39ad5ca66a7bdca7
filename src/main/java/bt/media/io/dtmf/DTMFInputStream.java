/*
 * Decodes tones from an 8-bit audio stream into code numbers. Each read consumes secu pieces,
 * classifies each one with DTMFDesc.testSample and returns the code that won the most pieces.
 */
package bt.media.io.dtmf;

import bt.media.io.MonoAudioInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DTMFInputStream extends InputStream {

	protected DTMFDesc dtmfDesc;
	
	protected InputStream is;
	
	protected int secu;
	
	protected byte[] samp;
	
	public DTMFInputStream(int secu, DTMFDesc dtmfDesc, InputStream is) {
		this.secu = secu;
		this.dtmfDesc = dtmfDesc;
		this.is = is;
		// Example: 882-sample tones with secu 3 give 294-byte pieces.
		this.samp = new byte[dtmfDesc.getSampleLength()/secu];
	}
	
	@Override
	public int read() throws IOException {
		int[] counter = new int[12];
		for (int i=0; i<12; i++) counter[i]=0;
		for (int i=0; i<secu; i++) {
			// If the stream ends partway through a tone, the votes gathered so far are discarded
			// and -1 is returned.
			if (is.read(samp)==-1) return -1;
			counter[dtmfDesc.testSample(samp)]++;
		}
		int best = -1;
		int bestcode = 0;
		
		for (int i=0; i<12; i++) {
			// Strict comparison, so ties go to the lowest code.
			if (counter[i]>best) {
				best = counter[i];
				bestcode = i;
			}
		}
		
		return bestcode;
	}

	@Override
	public void close() throws IOException {
		is.close();
	}

	public static DTMFInputStream createForAudioInput(int secu, DTMFDesc dtmfDesc) throws Exception {
		// Captures 8-bit signed mono little-endian audio at the description's rate, matching the
		// byte tones that DTMFDesc builds.
		InputStream is = new MonoAudioInputStream(dtmfDesc.getSamplingFreq(), 8, 1, true, false);
		return new DTMFInputStream(secu, dtmfDesc, is);
	}

	public static void main(String[] args) throws Exception {
		DTMFDesc dtmfDesc = new DTMFDesc(22050, 0.04);
		try (DTMFInputStream receiver = new DTMFInputStream(3, dtmfDesc, new FileInputStream("c:\\dtmf.raw"))) {
			int i;
			while ((i=receiver.read())!=-1) {
				System.out.println(i);
			}
		}
	}
	
}
