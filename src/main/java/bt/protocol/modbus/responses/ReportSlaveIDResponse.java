package bt.protocol.modbus.responses;

import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReportSlaveID;

/**
 * <p>
 * The ReportSlaveIDResponse class represents the ReportSlaveIDResponse modbus
 * message and describes the binary stucture of this message.
 * </p>
 */
public class ReportSlaveIDResponse extends ModbusMessageResponse {

    private static final long serialVersionUID = 4303034389828168395L;

    /**
     * <p>
     * Creates a new ReportSlaveIDResponse instance that holds a unitId, a
     * function code and a number of parameters.
     * </p>
     * 
     * @param message
     *            the modbus message.
     */
    public ReportSlaveIDResponse(ModbusMessage message) {
        super(message);
        if (getRealFunctionCode() != ReportSlaveID.FUNCTION_CODE) {
            throw new IllegalArgumentException(
                    "Not a ReportSlaveID response: " + getRealFunctionCode() + " instead of "
                            + ReportSlaveID.FUNCTION_CODE);
        }
    }

    /**
     * The slave id.
     * 
     * @return The slave id.
     */
    public byte getSlaveID() {
        checkErrorMessage();
        // The slave id sits at parameter 1, after the leading byte at parameter 0.
        return getParameter(1);
    }

    /**
     * The status of the run indicator.
     * 
     * @return The status of the run indicator.
     */
    public boolean getRunIndicatorStatus() {
        checkErrorMessage();
        byte statusWord = getParameter(2);
        // Only 0xFF (on) and 0x00 (off) are accepted. Any other value throws
        // IllegalStateException.
        if (statusWord == (byte) 0xFF)
            return true;
        else if (statusWord == (byte) 0x00)
            return false;
        else
            throw new IllegalStateException("Invalid run indicator status: " + statusWord);
    }

    /**
     * The number of additional data items.
     * 
     * @return The number of additional data items
     */
    public int getNumberOfAdditionalData() {
        checkErrorMessage();
        // Excludes the three leading parameters: parameter 0, the slave id and the run status.
        // With fewer than three parameters the result is negative, and the loop in specialToString
        // then does not run.
        return getNumberOfParameters() - 3;
    }

    /**
     * Return the additional data at index index.
     * 
     * @param index
     *            The index.
     * @return The additional data at index index.
     */
    public byte getAdditionalData(int index) {
        checkErrorMessage();
        // Additional data starts at parameter 3, so index 0 reads parameter 3.
        return getParameter(3 + index);
    }

    @Override
    public String specialToString() {
        StringBuilder sb = new StringBuilder();

        String status = "INVALID";
        // An out-of-range status byte is shown as INVALID instead of making toString throw.
        // getSlaveID below is outside this guard.
        try
        {
            status = getRunIndicatorStatus() ? "ON" : "OFF";
        }
        catch (Exception e)
        {
            //do nothing
        }
        sb.append("slaveID=").append(getSlaveID()).append(", ");
        sb.append("runIndicatorStatus=").append(status).append(", ");
        sb.append("additionalData={");
        for (int i = 0; i < getNumberOfAdditionalData(); i++) {
            if (i != 0) {
                sb.append(" ");
            }
            sb.append(getAdditionalData(i));
        }
        sb.append("}");

        return sb.toString();
    }
}
