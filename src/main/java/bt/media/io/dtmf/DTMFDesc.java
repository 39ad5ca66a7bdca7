/*
 * Precomputes a tone of sampleLength signed bytes for each frequency pair in DTMF.freqs, along
 * with that pair's two periods measured in samples. It then classifies a captured buffer by
 * finding which pair's periods cancel it best. DTMFOutputStream takes its tones from getSample,
 * and DTMFInputStream calls testSample on captured pieces.
 */
package bt.media.io.dtmf;

public class DTMFDesc {

	protected int samplingFreq;
	
	protected int sampleLength;
	
	protected double[][] periods;
	
	protected byte[][] samples;
	
	public DTMFDesc(int samplingFreq, double sampleLengthSeconds) {
		
		this.samplingFreq = samplingFreq;
		// Example: 22050 Hz for 0.04 s gives 882 samples.
		this.sampleLength = (int) (samplingFreq*sampleLengthSeconds);
		this.periods = new double[DTMF.freqs.length][2];
		this.samples = new byte[DTMF.freqs.length][this.sampleLength];
		
		for(int i=0; i<periods.length; i++) {
			periods[i][0] = (double) samplingFreq / DTMF.freqs[i][0];
			periods[i][1] = (double) samplingFreq / DTMF.freqs[i][1];
			
			for (int j=0; j<sampleLength; j++) {
				// Each sine has amplitude 63, so their sum stays within ±126 and fits a signed
				// byte.
				samples[i][j] = (byte) Math.round(Math.sin(Math.PI*2.0*j/periods[i][0])*63.0+
						Math.sin(Math.PI*2.0*j/periods[i][1])*63.0);
			}
		}
		
	}
	
	public int getSamplingFreq() {
		return samplingFreq;
	}
	
	public int getSampleLength() {
		return sampleLength;
	}
	
	public byte[] getSample(int code) {
		return samples[code];
	}
	
	/**
	 * For a sum of two tones with periods p0 and p1, s[i]-s[i+p1] removes the p1 tone, and the
	 * same difference taken p0 samples later is equal to it. The result is therefore near zero for
	 * the matching code; it is only approximate because the periods are truncated to whole
	 * samples.
	 */
	protected double sumDiff(byte[] sample, int code) {
		double sum = 0;
		
		int add1 = (int) periods[code][1];
		int add2 = (int) periods[code][0];
		int add3 = (int) (periods[code][0]+periods[code][1]);
		
		// A sample no longer than add3 leaves the loop empty and yields 0.
		for (int i=0; i<sample.length-add3; i++, add1++, add2++, add3++) { 
			sum+=Math.abs(sample[i]-sample[add1]-(sample[add2]-sample[add3]));
		}
		return sum;
	}
	
	public int testSample(byte[] sample) {
		double lowest = Double.POSITIVE_INFINITY;
		int pos = -1;
		// The strict comparison keeps the earliest code on ties. Sums are finite, so code 0 always
		// replaces the initial infinity and -1 is never returned.
		for (int i=0; i<12; i++) {
			double temp = sumDiff(sample, i); 
			if (temp < lowest) {
				lowest = temp;
				pos = i;
			}			
		}
		return pos;
	}

	public static void main(String[] args) {
		DTMFDesc dtmfDesc = new DTMFDesc(44100, 0.020);
		System.out.println(dtmfDesc.sampleLength);
		for (int i=0; i<12; i++) {
			System.out.println(i+" "+dtmfDesc.testSample(dtmfDesc.getSample(i)));
		}
		
	}
}
