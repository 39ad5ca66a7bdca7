package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.FetchCommEventLog;

/**
 * The fetch comm event log response.
 */
public class FetchCommEventLogResponse extends ModbusMessageResponse {

	private static final long serialVersionUID = -1194978552221576723L;

	/**
	 * Initialize this class instance.
	 * @param message		a message from which the class instance will take over all fields values
	 */
	public FetchCommEventLogResponse(ModbusMessage message) {
		super(message);
		// Any other function code is rejected here, so the fixed offsets below only ever read this
		// response's layout.
		if (getRealFunctionCode() != FetchCommEventLog.FUNCTION_CODE) {
			throw new IllegalArgumentException("Not a FetchCommEventLog response: "
					+ getRealFunctionCode() + " instead of " + FetchCommEventLog.FUNCTION_CODE);
		}
	}
	
	/**
	 * Get the status word.
	 * @return		the status word
	 */
	public short getStatusWord() {
		checkErrorMessage();
		// The status word is read from offsets 1 and 2. The event count follows at 3 and 4, then
		// the message count at 5 and 6, and events start at 7.
		return ByteUtils.getShort(data, 1);
	}
	
	/**
	 * Check if the command is being processed.
	 * @return		<CODE>true</CODE> if the command is being processed. <CODE>false</CODE> otherwise.
	 */
	public boolean commandIsBeingProcessed() {
		final short statWord = getStatusWord();
		// Only 0xFFFF (processing) and 0 (finished) are accepted. Any other value throws, and
		// specialToString prints that case as INVALID.
		if (statWord == (short) 0xffff) return true;
		if (statWord == 0) return false;
		throw new IllegalStateException("Invalid static word: " + statWord);
	}

	/**
	 * Get the event count.
	 * @return		the event count
	 */
	public short getEventCount() {
		checkErrorMessage();
		return ByteUtils.getShort(data, 3);
	}

	/**
	 * Get the message count.
	 * @return		the message count
	 */
	public short getMessageCount() {
		checkErrorMessage();
		return ByteUtils.getShort(data, 5);
	}

	/**
	 * Get the number of events.
	 * @return		the number of events
	 */
	public int getNumberOfEvents() {
		checkErrorMessage();
		// Parameter 0 counts the six bytes of status word, event count and message count plus the
		// events. For example, a count of 10 gives 4 events.
		return getParameter(0) - 6;
	}
	
	/**
	 * Get an event from the comm event log.
	 * @param index		index of the event
	 * @return			an event from the comm event log
	 */
	public byte getEvent(int index) {
		checkErrorMessage();
		// Events come straight after the six header bytes, so event 0 is parameter 7 and event 3
		// is parameter 10.
		return getParameter(7 + index);
	}
	
	@Override
	public String specialToString() {
		final StringBuilder sb = new StringBuilder();
		String statWord = "INVALID";
		// Only the status word parse is guarded. The other getters below are not wrapped, so
		// anything they throw still propagates.
		try {
			statWord = commandIsBeingProcessed() ? "IS BEING PROCESSED" : "FINISHED";
		}
		catch (Exception e) {}
		sb.append("statusWord=").append(statWord).append(", ");
		sb.append("eventCount=").append(getEventCount()).append(", ");
		sb.append("messageCount=").append(getMessageCount()).append(", ");
		sb.append("events={");
		for (int i = 0; i < getNumberOfEvents(); i++) {
			if (i != 0) sb.append("; ");
			final byte event = getEvent(i);
			// The branch order matters: bit 7 set means a receive event, and bit 7 clear with bit
			// 6 set means a send event. The exact values 4 and 0 have both bits clear, so they can
			// only match after those two branches.
			if (isSlaveModbusReceiveEvent(event)) {
				sb.append("Slave Modbus Receive Event (");
				if (isSlaveModbusReceiveEvent_CommunicationsError(event)) sb.append("Communication Error,");
				if (isSlaveModbusReceiveEvent_CharacterOverrun(event)) sb.append("Character Overrun,");
				if (isSlaveModbusReceiveEvent_CurrentlyInListenOnlyMode(event)) sb.append("Currently In Listen Only Mode,");
				if (isSlaveModbusReceiveEvent_BroadcastReceived(event)) sb.append("Broadcast Received");
				sb.append(")");
			}
			else if (isSlaveModbusSendEvent(event)) {
				sb.append("Slave Modbus Send Event (");
				if (isSlaveModbusSendEvent_ReadExceptionSent(event)) sb.append("Read Exception Sent,");
				if (isSlaveModbusSendEvent_SlaveAbortExceptionSent(event)) sb.append("Slave Abort Exception Sent,");
				if (isSlaveModbusSendEvent_SlaveBusyExceptionSent(event)) sb.append("Slave Busy Exception Sent,");
				if (isSlaveModbusSendEvent_SlaveProgramNAKExceptionSent(event)) sb.append("Slave Program NAK Exception Sent,");
				if (isSlaveModbusSendEvent_WriteTimeoutErrorOccured(event)) sb.append("Write Timeout Error Occured,");
				if (isSlaveModbusSendEvent_CurrentlyInListenOnlyMode(event)) sb.append("Currently In Listen Only Mode");
				sb.append(")");
			}
			else if (isSlaveEnteredListenOnlyMode(event)) {
				sb.append("Slave Entered Listen Only Mode");
			}
			else if (isSlaveInitiatedCommunicationRestart(event)) {
				sb.append("Slave Initiated Communication Restart");
			}
			else {
				sb.append("Unknown event: " + event);
			}
			
		}
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Return whether the event is of type Slave Modbus Receive Event or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event is of type Slave Modbus Receive Event
	 * 							<CODE>false</CODE> for the other event types
	 */
	public static boolean isSlaveModbusReceiveEvent(byte eventValue) {
		// A set bit 7 alone marks a receive event. The lower bits are flags that are only read
		// once this test passes.
		return ByteUtils.getBit(eventValue, 7);
	}
	
	/**
	 * Return whether the event Communications Error is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Communications Error is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Receive Event.
	 */
	public static boolean isSlaveModbusReceiveEvent_CommunicationsError(byte eventValue) {
		// Each flag helper checks the event type first, so the same bit position in a different
		// event type reads as false.
		if (!isSlaveModbusReceiveEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 1);
	}
	
	/**
	 * Return whether the event Character Overrun is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Character Overrun is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Receive Event.
	 */
	public static boolean isSlaveModbusReceiveEvent_CharacterOverrun(byte eventValue) {
		if (!isSlaveModbusReceiveEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 4);
	}
	
	/**
	 * Return whether the event Currently In Listen Only Mode is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Currently In Listen Only Mode is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Receive Event.
	 */
	public static boolean isSlaveModbusReceiveEvent_CurrentlyInListenOnlyMode(byte eventValue) {
		if (!isSlaveModbusReceiveEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 5);
	}

	/**
	 * Return whether the event Broadcast Received is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Broadcast Received is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Receive Event.
	 */
	public static boolean isSlaveModbusReceiveEvent_BroadcastReceived(byte eventValue) {
		if (!isSlaveModbusReceiveEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 6);
	}

	/**
	 * Return whether the event is of type Slave Modbus Send Event or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event is of type Slave Modbus Send Event
	 * 							<CODE>false</CODE> for the other event types
	 */
	public static boolean isSlaveModbusSendEvent(byte eventValue) {
		// A send event needs bit 7 clear and bit 6 set. In a receive event bit 6 is the broadcast
		// flag, so bit 7 has to be tested first.
		if (ByteUtils.getBit(eventValue, 7)) return false;
		if (ByteUtils.getBit(eventValue, 6)) return true;
		return false;
	}
	
	/**
	 * Return whether the event Read Exception Sent is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Read Exception Sent is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Send Event.
	 */
	public static boolean isSlaveModbusSendEvent_ReadExceptionSent(byte eventValue) {
		if (!isSlaveModbusSendEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 0);
	}
	
	/**
	 * Return whether the event Slave Abort Exception Sent is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Slave Abort Exception Sent is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Send Event.
	 */
	public static boolean isSlaveModbusSendEvent_SlaveAbortExceptionSent(byte eventValue) {
		if (!isSlaveModbusSendEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 1);
	}
	
	/**
	 * Return whether the event Slave Busy Exception Sent is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Slave Busy Exception Sent is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Send Event.
	 */
	public static boolean isSlaveModbusSendEvent_SlaveBusyExceptionSent(byte eventValue) {
		if (!isSlaveModbusSendEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 2);
	}
	
	/**
	 * Return whether the event Slave Program NAK Exception Sent is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Slave Program NAK Exception Sent is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Send Event.
	 */
	public static boolean isSlaveModbusSendEvent_SlaveProgramNAKExceptionSent(byte eventValue) {
		if (!isSlaveModbusSendEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 3);
	}
	
	/**
	 * Return whether the event Write Timeout Error Occured is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Write Timeout Error Occured is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Send Event.
	 */
	public static boolean isSlaveModbusSendEvent_WriteTimeoutErrorOccured(byte eventValue) {
		if (!isSlaveModbusSendEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 4);
	}
	
	/**
	 * Return whether the event Currently In Listen Only Mode is set or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event Currently In Listen Only Mode is set.
	 * 							<CODE>false</CODE> otherwise or if the event cannot be of type Slave Modbus Send Event.
	 */
	public static boolean isSlaveModbusSendEvent_CurrentlyInListenOnlyMode(byte eventValue) {
		if (!isSlaveModbusSendEvent(eventValue)) return false;
		return ByteUtils.getBit(eventValue, 5);
	}
	
	/**
	 * Return whether the event is of the type Slave Entered Listen Only Mode or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event is of the type Slave Entered Listen Only Mode.
	 * 							<CODE>false</CODE> otherwise.
	 */
	public static boolean isSlaveEnteredListenOnlyMode(byte eventValue) {
		// This is an exact match on the whole byte, not a bit test, so any extra flag bit makes it
		// false.
		if (eventValue == 4) return true;
		return false;
	}
	
	/**
	 * Return whether the event is of the type Slave Initiated Communication Restart or not.
	 * @param eventValue		event value
	 * @return					<CODE>true</CODE> if the event is of the type Slave Initiated Communication Restart.
	 * 							<CODE>false</CODE> otherwise.
	 */
	public static boolean isSlaveInitiatedCommunicationRestart(byte eventValue) {
		// A zero byte is the only value that matches, so it never collides with the receive or
		// send types, which both need a high bit set.
		if (eventValue == 0) return true;
		return false;
	}
}
