package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReadInputRegisters;

/**
 * <p>
 * The ReadInputRegistersResponse class represents the
 * ReadInputRegistersResponse modbus message and describes the binary stucture
 * of this message.
 * </p>
 */
public class ReadInputRegistersResponse extends ModbusMessageResponse {

    private static final long serialVersionUID = -6513808559876036025L;

    /**
     * <p>
     * Creates a new ReadInputRegistersResponse instance that holds a unitId, a
     * function code and a number of parameters.
     * </p>
     * 
     * @param message
     *            the modbus message.
     */
    public ReadInputRegistersResponse(ModbusMessage message) {
        // Throws IllegalArgumentException for any function code other than ReadInputRegisters.
        super(message);
        if (getRealFunctionCode() != ReadInputRegisters.FUNCTION_CODE) {
            throw new IllegalArgumentException(
                    "Not a ReadInputRegisters response: " + getRealFunctionCode() + " instead of "
                            + ReadInputRegisters.FUNCTION_CODE);
        }
    }

    /**
     * The number of register data.
     * 
     * @return The number of register data
     */
    public int getNumberOfRegisterData() {
        checkErrorMessage();
        // The byte count in parameter 0 is read unsigned. There are two bytes per register, so a
        // count of 10 means 5 registers.
        return (getParameter(0) & 0xff) / 2;
    }

    /**
     * The register data at index registerIndex.
     * 
     * @param registerIndex
     *            The register index.
     * @return The requested register data.
     */
    public short getRegisterData(int registerIndex) {
        checkErrorMessage();
        // Skips the byte count at parameter 0. Register i starts at 2*i+1, so register 0 is at 1
        // and register 2 is at 5.
        int paramIndex = (registerIndex * 2) + 1;
        return ByteUtils.getShort(this.data, paramIndex);
    }

    @Override  
    public String specialToString() {
        StringBuilder sb = new StringBuilder();
        sb.append("data={");
        // Values are printed as signed shorts, so a register above 32767 appears negative.
        for (int i = 0; i < getNumberOfRegisterData(); i++) {
            if (i != 0) {
                sb.append(" ");
            }
            sb.append(getRegisterData(i));
        }
        sb.append("}");
        return sb.toString();
    }
}
