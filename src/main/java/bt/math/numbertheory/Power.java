package bt.math.numbertheory;

public class Power {

	/**
	 * Standard algorithm    a^b (mod n)
	 * @param a
	 * @param b
	 * @param n
	 * @return
	 */
	public static int power(int a, int b, int n) {
		
		int d = 1;
		String binary = Integer.toBinaryString(b);
		int binaryLength = binary.length();
		
		for(int i=0; i<binaryLength; i++) {
			// The long casts keep the products from overflowing before the reduction.
			d = (int)(((long)d*d)%n);
			if(binary.charAt(i)=='1')
				d = (int)(((long)d*a) % n);
		}
		
		return d;
	}
	
	
	
	public static void main(String[] args) {
		System.out.println(power(7,560,561));
	}
	
	
}
