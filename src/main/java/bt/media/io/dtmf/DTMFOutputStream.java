/*
 * Turns code numbers into DTMF tones. Each write emits the full precomputed tone for its code, so
 * one code becomes getSampleLength bytes on the wrapped stream.
 */
package bt.media.io.dtmf;

import bt.media.io.MonoAudioOutputStream;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DTMFOutputStream extends OutputStream {

	private DTMFDesc dtmfDesc;
	
	private OutputStream os;
	
	public DTMFOutputStream(DTMFDesc dtmfDesc, OutputStream os) {
		this.dtmfDesc = dtmfDesc;
		this.os = os;
	}

	@Override
	public void write(int i) throws IOException {
		// The int passed in is a code used as an index into DTMFDesc's tone table, not a byte, so
		// values outside that table throw.
		os.write(dtmfDesc.getSample(i));
	}

	@Override
	public void close() throws IOException {
		os.close();
	}

	public static DTMFOutputStream createForAudioOutput(DTMFDesc dtmfDesc) throws Exception {
		// Uses the same 8-bit signed mono format as the tones, at the description's sampling rate.
		OutputStream os = new MonoAudioOutputStream(dtmfDesc.getSamplingFreq(), 8, 1, true, false);
		return new DTMFOutputStream(dtmfDesc, os);
	}

	/**
	 * Demo: writes the digits 0 to 9, each ten times, to a raw file.
	 */
	public static void main(String[] args) throws Exception {
		DTMFDesc dtmfDesc = new DTMFDesc(22050, 0.04);
		DTMFOutputStream sender = new DTMFOutputStream(dtmfDesc, new FileOutputStream("c:\\dtmf.raw"));
		for (int j=0; j<10; j++) {
			for (int i=0; i<10; i++) {
				sender.write(j);
			}
		}
		sender.close();
	}

}
