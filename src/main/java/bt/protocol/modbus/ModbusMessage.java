/*
 * Holds a Modbus message as a device address, a function code and a list of parameter bytes, and
 * converts it to and from the flat byte layout of address, function code, then parameters. An
 * error response is marked by the ERROR_BIT of the function code, with the error code as the first
 * parameter. getRealFunctionCode strips that bit for display, and getErrorMessage maps the known
 * error codes to text.
 */
package bt.protocol.modbus;

import bt.common.bytes.ByteUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ModbusMessage implements Serializable {

	private static final long	serialVersionUID	= -1447535550694074105L;

	public static byte			BROADCAST_ADDRESS	= 0;

	private static int			ERROR_BIT			= 7;

	protected byte	            deviceAddress;

	protected byte	            functionCode;

	protected List<Byte>	      data				= new LinkedList<Byte>();

	/**
	 * The parameters are added into this message's own list, so later changes to one message's
	 * parameters leave the other's unchanged.
	 */
	public ModbusMessage(final ModbusMessage message) {
		this.deviceAddress = message.deviceAddress;
		this.functionCode = message.functionCode;
		this.data.addAll(message.data);
	}

	public ModbusMessage(final byte deviceAddress, final byte functionCode) {
		this.deviceAddress = deviceAddress;
		this.functionCode = functionCode;
	}

	public ModbusMessage(final byte functionCode) {
		this(BROADCAST_ADDRESS, functionCode);
	}

	/**
	 * Reads length bytes from offset: the address, then the function code, then every remaining
	 * byte as a parameter; length must be at least 2.
	 */
	public ModbusMessage(final byte[] data, final int offset, final int length) {
		deviceAddress = data[offset];
		functionCode = data[offset + 1];
		for (int i = 2; i < length; i++) {
			addParameter(data[offset + i]);
		}
	}

	/**
	 * Builds an error response: ERROR_BIT is set on the given function code and the error code
	 * becomes the only parameter.
	 */
	public ModbusMessage(final byte deviceAddress, final byte functionCode, final byte errorCode) {
		this.deviceAddress = deviceAddress;
		this.functionCode = ByteUtils.setBit(functionCode, ERROR_BIT);
		addParameter(errorCode);
	}

	public byte getDeviceAddress() {
		return deviceAddress;
	}

	public byte getFunctionCode() {
		return functionCode;
	}

	public void addParameter(final byte value) {
		data.add((byte) value);
	}

	public int getNumberOfParameters() {
		return data.size();
	}

	public byte getParameter(final int index) {
		return data.get(index).byteValue();
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this message and the bytes
	 * it generates.
	 */
	public List<Byte> getParameters() {
		return data;
	}

	/**
	 * Error messages show the decoded first parameter instead of the parameter list, and the
	 * function shown always has the error bit cleared.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("[device=").append(deviceAddress);
		sb.append(", class=").append(getClass().getSimpleName());
		sb.append(", function=").append(getRealFunctionCode());
		sb.append(")] ");
		if (isErrorMessage()) {
			sb.append("ERROR[");
			sb.append(getErrorMessage(getErrorCode()));
			sb.append("]");
		} else {
			sb.append("PARAMS[");
			sb.append(specialToString());
			sb.append("]");
		}
		return sb.toString();
	}

	/**
	 * Parameters are printed as signed decimal bytes separated by "; ", for example 3; -1.
	 */
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < getNumberOfParameters(); i++) {
			if (i != 0) {
				sb.append("; ");
			}
			sb.append(getParameter(i));
		}
		return sb.toString();
	}

	public boolean isErrorMessage() {
		return ByteUtils.getBit(functionCode, ERROR_BIT);
	}

	public void checkErrorMessage() {
		if (isErrorMessage()) {
			throw new RuntimeException("This is an error message");
		}
	}

	public byte getRealFunctionCode() {
		if (isErrorMessage()) {
			return ByteUtils.clearBit(functionCode, ERROR_BIT);
		}
		return functionCode;
	}

	/**
	 * Only meaningful for error messages; with no parameters the list lookup throws.
	 */
	public byte getErrorCode() {
		return getParameter(0);
	}

	/**
	 * Codes 1 to 8, 10 and 11 have text; any other value, including 9, gives "Unknown: " followed
	 * by the signed value.
	 */
	public static String getErrorMessage(final byte errorCode) {
		switch (errorCode) {
		case 1:
			return "Illegal function";
		case 2:
			return "Illegal data address";
		case 3:
			return "Illegal data value";
		case 4:
			return "Slave device failure";
		case 5:
			return "Acknowledge";
		case 6:
			return "Slave device busy";
		case 7:
			return "Negative acknowledge";
		case 8:
			return "Memory parity error";
		case 10:
			return "Gateway path unavailable";
		case 11:
			return "Gateway target device failed to respond";
		default:
			return "Unknown: " + errorCode;
		}
	}

	/**
	 * Produces 2 + parameter count bytes and keeps the stored function code, including an error
	 * bit: address 1, function 3 and four parameters give a 6-byte array.
	 */
	public byte[] generateMessageData() {
		final int length = 2 + getNumberOfParameters();
		final byte[] array = new byte[length];
		int index = 0;
		array[index++] = getDeviceAddress();
		array[index++] = getFunctionCode();
		for (int i = 0; i < getNumberOfParameters(); i++) {
			array[index++] = getParameter(i);
		}
		return array;
	}
}
