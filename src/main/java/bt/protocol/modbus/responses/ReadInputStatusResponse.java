package bt.protocol.modbus.responses;

import bt.protocol.modbus.BitVector;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReadInputStatus;

/**
 * <p>
 * The ReadInputStatusResponse class represents the ReadInputStatusResponse
 * modbus message and describes the binary stucture of this message.
 * </p>
 */
public class ReadInputStatusResponse extends ModbusMessageResponse {

    private static final long serialVersionUID = 7917737733076339446L;

    private BitVector bitVector;

    /**
     * <p>
     * Creates a new ReadInputStatusResponse instance that holds a unitId, a
     * function code and a number of parameters.
     * </p>
     * 
     * @param message
     *            the modbus message.
     */
    public ReadInputStatusResponse(ModbusMessage message) {
        super(message);

        if (getRealFunctionCode() != ReadInputStatus.FUNCTION_CODE) {
            throw new IllegalArgumentException(
                    "Not a ReadInputStatus response: " + getRealFunctionCode() + " instead of "
                            + ReadInputStatus.FUNCTION_CODE);
        }
        // Bits start after parameter 0, which is also passed to BitVector. Error responses get no
        // BitVector, so bitVector stays null.
        if (!isErrorMessage())
            bitVector = new BitVector(getParameters(), 1, getParameter(0));
    }

    /**
     * Does nothing on an error response, since there is no BitVector to resize.
     */
    public void setNumberOfInputs(short number) {
        if (bitVector != null)
            bitVector.setNumberOfBits(number);
    }

    public int getNumberOfInputs() {
        // This must stay before the dereference, because bitVector is null for error responses.
        checkErrorMessage();
        return bitVector.getNumberOfBits();
    }

    public boolean isOn(int inputIndex) {
        checkErrorMessage();
        return bitVector.getBit(inputIndex);
    }

    @Override
    public String specialToString() {
        StringBuilder sb = new StringBuilder();
        sb.append("status={");
        for (int i = 0; i < getNumberOfInputs(); i++) {
            if (i != 0) {
                sb.append(" ");
            }
            // Each input prints as ON or OFF, separated by spaces.
            sb.append(isOn(i) ? "ON" : "OFF");
        }
        sb.append("}");

        return sb.toString();
    }

}
