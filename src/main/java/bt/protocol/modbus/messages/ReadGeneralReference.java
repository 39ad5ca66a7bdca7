/*
 * Builds and reads a request for several register ranges inside files on one device. The
 * parameters start with a byte count, followed by one 7-byte record per group: reference type,
 * file number, start address and quantity, the last three high byte first. The per-group getters
 * find record i at offset 1 + 7*i, and getNumberOfGroups divides the byte count by 7, so both
 * sides must keep that record size. Groups are passed in as RGRReferenceGroup values.
 */
package bt.protocol.modbus.messages;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;

import java.io.Serializable;
import java.util.List;

public class ReadGeneralReference extends ModbusMessage {

	private static final long serialVersionUID = 5066758678892245804L;

	public static byte FUNCTION_CODE = 20;
	
	/**
	 * Plain holder for one group's fields. The message constructor copies these fields into
	 * parameters and keeps no reference to the group list.
	 */
	public static class RGRReferenceGroup implements Serializable {

		private static final long serialVersionUID = 989241585687805499L;

		/**
		 * Every group gets reference type 6; no constructor or setter changes it.
		 */
		private byte referenceType = 6;
		private short fileNumber;
		private short startingRegisterAddress;
		private short quantityOfRegisters;
		
		public RGRReferenceGroup(short fileNumber, short startingRegisterAddress, short quantityOfRegisters) {
			this.fileNumber = fileNumber;
			this.startingRegisterAddress = startingRegisterAddress;
			this.quantityOfRegisters = quantityOfRegisters;
		}

		public byte getReferenceType() {
			return referenceType;
		}
		public short getFileNumber() {
			return fileNumber;
		}
		public short getStartingRegisterAddress() {
			return startingRegisterAddress;
		}
		public short getQuantityOfRegisters() {
			return quantityOfRegisters;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("<");
			sb.append("fileNumber").append("=").append(getFileNumber());
			sb.append(", ");
			sb.append("startingRegisterAddress").append("=").append(getStartingRegisterAddress());
			sb.append(", ");
			sb.append("quantityOfRegisters").append("=").append(getQuantityOfRegisters());
			sb.append(">");
			return sb.toString();
		}
	}
	
	public ReadGeneralReference(byte deviceAddress, List<RGRReferenceGroup> referenceGroups) {
		super(deviceAddress, FUNCTION_CODE);
		if(deviceAddress == BROADCAST_ADDRESS)
			throw new IllegalArgumentException(ReadGeneralReference.class.getSimpleName() + " doesn't support broadcast address");
		final int groupsLength = referenceGroups.size();
		// each group takes 7 bytes: type (1), file number (2), start address (2), quantity (2)
		final short byteLength = (short) (groupsLength*7);
		// The count must fit in one unsigned byte: 36 groups give 252 bytes and pass, while 37
		// groups give 259 and throw before any parameter is added.
		if(byteLength >= 0x100) 
			throw new IllegalArgumentException("Message is too large: " + byteLength + " bytes");
		addParameter((byte)byteLength);
		for(int i = 0; i < groupsLength; i++) {
			RGRReferenceGroup group = referenceGroups.get(i);
			addParameter(group.getReferenceType());
			addParameter(ByteUtils.getUpperByte(group.getFileNumber()));
			addParameter(ByteUtils.getLowerByte(group.getFileNumber()));
			addParameter(ByteUtils.getUpperByte(group.getStartingRegisterAddress()));
			addParameter(ByteUtils.getLowerByte(group.getStartingRegisterAddress()));
			addParameter(ByteUtils.getUpperByte(group.getQuantityOfRegisters()));
			addParameter(ByteUtils.getLowerByte(group.getQuantityOfRegisters()));
		}
	}
	public ReadGeneralReference(ModbusMessage message) {
		super(message);
	}
	
	public int getNumberOfGroups() {
		// A stored byte count of 0xFC is -4 as a signed byte; masking gives 252, and 252/7 = 36
		// groups.
		byte length = getParameter(0);
		// the byte count is unsigned
		return (length & 0xFF)/7;
	}
	public byte getReferenceType(int index) {
		// Group 0's type is parameter 1, right after the byte count; group 2's type is parameter
		// 15.
		return getParameter(1 + index*7 + 0);
	}
	public short getFileNumber(int index) {
		// The file number follows the type byte, so group 1 reads offsets 9 and 10.
		int index2 = 1 + index*7 + 1;
		return ByteUtils.getShort(data, index2);
	}
	public short getStartingRegisterAddress(int index) {
		int index2 = 1 + index*7 + 3;
		return ByteUtils.getShort(data, index2);
	}
	public short getQuantityOfRegisters(int index) {
		int index2 = 1 + index*7 + 5;
		return ByteUtils.getShort(data, index2);
	}
	
	@Override
	public String specialToString() {
		StringBuilder sb = new StringBuilder();
		sb.append("numberOfGroups").append("=").append(getNumberOfGroups()).append(", ");
		sb.append("groups").append("=").append("{");
		// Records are printed from the stored bytes, not from RGRReferenceGroup objects, and the
		// reference type is left out.
		for(int i = 0; i < getNumberOfGroups(); i++) {
			if(i != 0)
				sb.append(" ");
			sb.append("<");
			sb.append("fileNumber").append("=").append(getFileNumber(i));
			sb.append(", ");
			sb.append("startingRegisterAddress").append("=").append(getStartingRegisterAddress(i));
			sb.append(", ");
			sb.append("quantityOfRegisters").append("=").append(getQuantityOfRegisters(i));
			sb.append(">");
		}
		sb.append("}");
		return sb.toString();
	}

}
