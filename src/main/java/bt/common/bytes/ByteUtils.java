package bt.common.bytes;

import java.io.IOException;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.List;

public class ByteUtils {

	public static byte and(byte ... bytes) {
		byte result = (byte)0xFF;
		for( byte b : bytes )
			result &= b;
		return result;
	}
	
	public static byte or(byte ... bytes) {
		byte result = (byte)0x00;
		for( byte b : bytes )
			result |= b;
		return result;
	}
	
	/**
	 * get a sequence of bits from an array of bytes (0 is the least significant bit of the last byte)
	 * 
	 * @param bytes the input bytes
	 * @return the corresponding BitSet
	 */
	public static BitSet fromByteArray(byte[] bytes) {
		BitSet bits = new BitSet();
		for (int i = 0 ; i < bytes.length * 8 ; i++) {
			if (getBit(bytes[bytes.length-i/8 - 1], i%8)) {
				bits.set(i);
			}
		}
		return bits;
	}

	/**
	 * returns the byte[] corresponding to the sequence of bits (0 is the least significant bit of the last byte)
	 * 
	 * @param bits the input BitSet
	 * @return the corresponding bytes
	 */
	public static byte[] toByteArray(BitSet bits) {
		byte[] bytes = new byte[bits.length()/8+1];
		for (int i=0; i<bits.length(); i++) {
			if (bits.get(i)) {
				bytes[bytes.length-i/8-1] = setBit(bytes[bytes.length-i/8-1],i%8);
			}
		}
		return bytes;
	}
	
	/**
	 * get a BitSet from an byte (0 is the least significant bit)
	 * 
	 * @param b the input byte
	 */
	public static BitSet fromByte(byte b) {
		BitSet bits = new BitSet();
		for (int i = 0 ; i < 8 ; i++) {
			if (getBit(b, i)) {
				bits.set(i);
			}
		}
		return bits;
	}
	/**
	 * returns the byte corresponding to the sequence of bits (0 is the least significant bit)
	 * 
	 * @param bits the input BitSet (should have a maximum of 8 bits)
	 * 
	 * @return the corresponding byte
	 */
	public static byte toByte(BitSet bits) {
		if( bits.length() > 8 ) throw new IllegalArgumentException("Invalid bit length: " + bits.length() );
		byte b = 0;
		for (int i=0; i<bits.length(); i++) {
			if (bits.get(i)) {
				b = setBit(b,i);
			}
		}
		return b;
	}

	/**
	 * Returns the value of the bit with the specified index. The zero-th bit represents the least
	 * significant bit.
	 * 
	 * @param value the input byte
	 * @param bitIndex the index of the bit
	 * @return the value of the bit with the specified index
	 */
	public static boolean getBit(byte value, int bitIndex) {
		if( ( value & (1<<bitIndex) ) > 0 )
			return true;
		else
			return false;
	}
	/**
	 * Returns a byte containing the bit set, with the specified index. The zero-th bit represents the least
	 * significant bit.
	 * 
	 * @param value the input byte
	 * @param bitIndex the index of the bit
	 * @return a byte containing the bit set, with the specified index
	 */
	public static byte setBit(byte value, int bitIndex) {            
		return (byte)( value | (1<<bitIndex) );
	}
	/**
	 * Returns a byte with the specified bit cleared , with the specified index. The zero-th bit represents the least
	 * significant bit.
	 * 
	 * @param value the input byte
	 * @param bitIndex the index of the bit
	 * @return the value of the byte with a specified bit cleared
	 */
	public static byte clearBit(byte value, int bitIndex) {            
		return (byte)( value & (0xFF ^ (1<<bitIndex)) );
	}
	
	public static char getLowerHexaChar(byte value, boolean uppercase) {
        char c = Character.forDigit( (value & 0x0F), 16 );
        if( uppercase )
        	return Character.toUpperCase( c );
        else
        	return c;        
	}
	
	public static char getUpperHexaChar(byte value, boolean uppercase) {
        char c = Character.forDigit( (value & 0xF0) >> 4, 16 );
        if( uppercase )
        	return Character.toUpperCase( c );
        else
        	return c;        				
	}
	
	public static String getHexaChars(byte value, boolean uppercase) {
		StringBuilder sb = new StringBuilder( 2 );
		sb.append( getUpperHexaChar( value, uppercase ) );
		sb.append( getLowerHexaChar( value, uppercase ) );
        return sb.toString();
	}

	public static String getHexaChars(byte[] value, boolean uppercase) {
		StringBuilder sb = new StringBuilder( value.length * 2 );
		for( int i=0; i<value.length; i++ ) {
			sb.append( getUpperHexaChar( value[i], uppercase ) );
			sb.append( getLowerHexaChar( value[i], uppercase ) );
		}
        return sb.toString();
	}
	public static String getHexaChars(byte[] value, int off, int len, boolean uppercase) {
		StringBuilder sb = new StringBuilder( len * 2 );
		for( int i=0; i<len; i++ ) {
			sb.append( getUpperHexaChar( value[off+i], uppercase ) );
			sb.append( getLowerHexaChar( value[off+i], uppercase ) );
		}
        return sb.toString();
	}
	/**
	 * BCD : Binary Coded Decimal. Need 4 significant bits to code a decimal digit
	 * useful to code on a byte (without using the ASCII conversion) 2 decimal digits
	 * 
	 * @param bcd a byte containing 2 digits formatted in BCD
	 * 
	 * @return the equivalent integer value of the byte
	 * 
	 */
	public static byte getValueFromBCD( byte bcd ) {
		int lowDigit = bcd & 0x0F;
		int highDigit = ( bcd & 0xF0 ) >> 4;
		return (byte)( highDigit * 10 + lowDigit ); 
	}
	public static int getBCDFromValue( byte value ) {
		return getValueFromHexaChars(Byte.toString( value ));
	}
	
	/**
	 * get a BitSet from a short (0 is the least significant bit)
	 * 
	 * @param b the input short
	 */
	public static BitSet fromShort(short b) {
		BitSet bits = new BitSet();
		for (int i = 0 ; i < 16 ; i++) {
			if (getBit(b, i)) {
				bits.set(i);
			}
		}
		return bits;
		// TODO: byte endianness ? probably not
	}
	/**
	 * returns the short corresponding to the sequence of bits (0 is the least significant bit)
	 * 
	 * @param bits the input BitSet (should have a maximum of 16 bits)
	 * 
	 * @return the corresponding short
	 */
	public static short toShort(BitSet bits) {
		if( bits.length() > 16 ) throw new IllegalArgumentException("Invalid bit length: " + bits.length() );
		short b = 0;
		for (int i=0; i<bits.length(); i++) {
			if (bits.get(i)) {
				b = setBit(b,i);
			}
		}
		return b;
		
		// TODO: byte endianness ? probably not
	}

	/**
	 * Returns the value of the bit with the specified index. The zero-th bit represents the least
	 * significant bit.
	 * 
	 * @param value the input short
	 * @param bitIndex the index of the bit
	 * @return the value of the bit with the specified index
	 */
	public static boolean getBit(short value, int bitIndex) {
		if( ( value & 1<<bitIndex ) > 0 )
			return true;
		else
			return false;
	}
	/**
	 * Returns a short containing the bit set, with the specified index. The zero-th bit represents the least
	 * significant bit.
	 * 
	 * @param value the input short
	 * @param bitIndex the index of the bit
	 * @return a short containing the bit set, with the specified index
	 */
	public static short setBit(short value, int bitIndex) {            
		return (short)( value | 1<<bitIndex );
	}
	/**
	 * Returns a short with the specified bit cleared , with the specified index. 
	 * The zero-th bit represents the least significant bit.
	 * 
	 * @param value the input short
	 * @param bitIndex the index of the bit
	 * @return the value of the short with a specified bit cleared
	 */
	public static short clearBit(short value, int bitIndex) {            
		return (short)( value & ( 0xFFFF ^ (1<<bitIndex) ) );
	}
	
	
	public static String getHexaChars(short value, boolean uppercase) {
		StringBuilder sb = new StringBuilder( 4 );
		sb.append( getHexaChars( getUpperByte( value ), uppercase ) );
		sb.append( getHexaChars( getLowerByte( value ), uppercase ) );
        return sb.toString();
	}
	public static String getHexaChars(short[] value, boolean uppercase) {
		StringBuilder sb = new StringBuilder( value.length * 4 );
		for( int i=0; i<value.length; i++ ) {
			sb.append( getHexaChars( getUpperByte( value[i] ), uppercase ) );
			sb.append( getHexaChars( getLowerByte( value[i] ), uppercase ) );
		}
        return sb.toString();
	}
	
	public static byte getUpperByte(short s) {
		return (byte)( ( s & 0xFF00 ) >> 8 );
	}
	
	public static byte getLowerByte(short s) {
		return (byte)( s );
	}
	
	public static short getShortValue(byte upperByte, byte lowerByte) {		
		return (short) ( ( upperByte & 0xFF ) << 8 | ( lowerByte & 0xFF )  );
	}

	public static void writeShort(OutputStream os, short value) throws IOException {
		os.write( getUpperByte( value ) );
		os.write( getLowerByte( value ) );
	}
	
	public static short getShort(byte[] data, int offset) {
		return getShortValue( data[offset], data[offset+1] );
	}

	public static short getShort(List<Byte> data, int offset) {
		return getShortValue( data.get( offset ), data.get( offset+1 ) );
	}
	
	/**
	 * BCD : Binary Coded Decimal. Need 4 significant bits to code a decimal digit
	 * useful to code on a byte (without using the ASCII conversion) 2 decimal digits
	 * 
	 * @param bcd a short containing 4 digits formatted in BCD
	 * 
	 * @return the equivalent integer value of the short
	 * 
	 */
	public static short getValueFromBCD( short bcd ) {
		int lowDigits = getValueFromBCD( getLowerByte( bcd ) );
		int highDigits = getValueFromBCD( getUpperByte( bcd ) );
		return ( short ) ( highDigits*100 + lowDigits );		 
	}
	public static int getBCDFromValue( short value ) {
		return getValueFromHexaChars(Short.toString( value ));
	}
	
	public static String getHexaChars(int value, boolean uppercase) {		
		StringBuilder sb = new StringBuilder( 8 );
		sb.append( getHexaChars( getUpperShort( value ), uppercase ) );
		sb.append( getHexaChars( getLowerShort( value ), uppercase ) );
        return sb.toString();
	}

	public static String getHexaChars(int[] value, boolean uppercase) {
		StringBuilder sb = new StringBuilder( value.length * 8 );
		for( int i=0; i<value.length; i++ ) {
			sb.append( getHexaChars( getUpperShort( value[i] ), uppercase ) );
			sb.append( getHexaChars( getLowerShort( value[i] ), uppercase ) );
		}
        return sb.toString();
	}
	

	public static int getValueFromHexaChar( char c ) {
        int b = Character.digit( c, 16 );
        return b;
	}
	public static int getValueFromHexaChars( char upperChar, char lowerChar ) {
        int b = getValueFromHexaChar( upperChar ) << 4 |  getValueFromHexaChar( lowerChar );
        return b;
	}
	
	
	public static int getValueFromHexaChars(String chars) {
			return Integer.valueOf(chars, 16).intValue();
	}
	
	public static short getUpperShort(int i) {
		return (short)( ( i & 0xFFFF0000 ) >> 16 );
	}
	
	public static short getLowerShort(int i) {
		return (short)( i );
	}
	
	public static int getIntValue(short upperShort, short lowerShort) {		
		return ( upperShort & 0xFFFF ) << 16 | ( lowerShort & 0xFFFF );
	}
	
	public static int getBitsValue(int value, int upperBit, int lowerBit) {
		int mask1 = 0xFFFFFFFF >>> 31 - upperBit;
		int mask2 = 0xFFFFFFFF >>> 31 - lowerBit >>> 1; // unsigned right shifts: keeps only the bits below lowerBit
		int mask = mask1 ^ mask2 ;
		return ( value & mask ) >>> lowerBit;		
	}

	public static int setBitsValue(int value, int upperBit, int lowerBit, int bitsValue) {
		int mask1 = 0xFFFFFFFF >>> 31 - upperBit;
		int mask2 = 0xFFFFFFFF >>> 31 - lowerBit >>> 1; // unsigned right shifts: keeps only the bits below lowerBit
		int mask = mask1 ^ mask2 ;
		value &= ~mask; // sets bits to 0 for the mask
		return value | ( bitsValue << lowerBit ) & mask; // change the value of bits for the mask
	}	
	
	public static void writeInt(OutputStream os, int value) throws IOException {
		writeShort( os, getUpperShort( value ) );
		writeShort( os, getLowerShort( value ) );
	}
	
	public static int getInt(byte[] data, int offset) {
		return getIntValue( getShort( data, offset ), getShort( data, offset+2 ) );
	}
	
	/**
	 * BCD : Binary Coded Decimal. Need 4 significant bits to code a decimal digit
	 * useful to code on a byte (without using the ASCII conversion) 2 decimal digits
	 * 
	 * @param bcd an int containing 8 digits formatted in BCD
	 * 
	 * @return the equivalent integer value of the int
	 * 
	 */
	public static int getValueFromBCD( int bcd ) {
		int lowDigits = getValueFromBCD( getLowerShort( bcd ) );
		int highDigits = getValueFromBCD( getUpperShort( bcd ) );
		return ( int ) ( highDigits*10000 + lowDigits );		 
	}
	
	public static String getHexaChars(long value, boolean uppercase) {
		StringBuilder sb = new StringBuilder( 16 );
		sb.append( getHexaChars( getUpperInt( value ), uppercase ) );
		sb.append( getHexaChars( getLowerInt( value ), uppercase ) );
        return sb.toString();
	}
	public static String getHexaChars(long[] value, boolean uppercase) {
		StringBuilder sb = new StringBuilder( value.length * 16 );
		for( int i=0; i<value.length; i++ ) {
			sb.append( getHexaChars( getUpperInt( value[i] ), uppercase ) );
			sb.append( getHexaChars( getLowerInt( value[i] ), uppercase ) );
		}
        return sb.toString();
	}

	public static long getLongValueFromHexaChars( String chars ) {
			return Long.valueOf(chars, 16).longValue();
	}
	
	public static int getUpperInt(long l) {
		return (int)( ( l & 0xFFFFFFFF00000000l ) >> 32 );
	}
	
	public static int getLowerInt(long l) {
		return (int)( l );
	}
		
	public static long getLongValue(int upperInt, int lowerInt) {		
		return ( upperInt & 0xFFFFFFFFl ) << 32 | ( lowerInt & 0xFFFFFFFFl );
	}
	
	public static long getBitsValue(long value, int upperBit, int lowerBit) {
		long mask1 = 0xFFFFFFFFFFFFFFFFl >>> 63 - upperBit;
		long mask2 = 0xFFFFFFFFFFFFFFFFl >>> 63 - lowerBit >>> 1; // unsigned right shifts: keeps only the bits below lowerBit
		long mask = mask1 ^ mask2 ;
		return ( value & mask ) >>> lowerBit;		
	}

	public static long setBitsValue(long value, int upperBit, int lowerBit, long bitsValue) {
		long mask1 = 0xFFFFFFFFFFFFFFFFl >>> 63 - upperBit;
		long mask2 = 0xFFFFFFFFFFFFFFFFl >>> 63 - lowerBit >>> 1; // unsigned right shifts: keeps only the bits below lowerBit
		long mask = mask1 ^ mask2 ;
		value &= ~mask; // sets bits to 0 for the mask
		return value | ( bitsValue << lowerBit ) & mask; // change the value of bits for the mask
	}	

	
	public static void writeLong(OutputStream os, long value) throws IOException {
		writeInt( os, getUpperInt( value ) );
		writeInt( os, getLowerInt( value ) );
	}
	public static long getLong(byte[] data, int offset) {
		return getLongValue( getInt( data, offset ), getInt( data, offset+4 ) );
	}
	/**
	 * BCD : Binary Coded Decimal. Need 4 significant bits to code a decimal digit
	 * useful to code on a byte (without using the ASCII conversion) 2 decimal digits
	 * 
	 * @param bcd a long containing 16 digits formatted in BCD
	 * 
	 * @return the equivalent integer value of the long
	 * 
	 */
	public static long getValueFromBCD( long bcd ) {
		long lowDigits = getValueFromBCD( getLowerInt( bcd ) );
		long highDigits = getValueFromBCD( getUpperInt( bcd ) );
		return ( long ) ( highDigits*100000000l + lowDigits );		 
	}
	
	public static void main(String[] args) {
		int bitsValue = 5;
		int value = 0x00FFFFFF;
		System.out.println( Integer.toBinaryString( value ) );
		
		System.out.println( Integer.toBinaryString( setBitsValue( value, 2, 0, bitsValue ) ) );
		System.out.println( Integer.toBinaryString( setBitsValue( value, 4, 0, bitsValue ) ) );
		System.out.println( Integer.toBinaryString( setBitsValue( value, 5, 1, bitsValue ) ) );
		System.out.println( Integer.toBinaryString( setBitsValue( value, 31, 11, bitsValue ) ) );
		System.out.println( ByteUtils.getValueFromBCD( getValueFromHexaChars("0127") ) );
		System.out.println( ByteUtils.getValueFromBCD( 0x127 ) );	
		
		System.out.println( ByteUtils.getBCDFromValue( (short)127 ) );
		System.out.println( ByteUtils.or((byte)0x01, (byte)0x02) );
		System.out.println( ByteUtils.and((byte)0x01, (byte)0x03) );
	}
}
