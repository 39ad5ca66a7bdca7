package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReadWrite4XRegisters;

/**
 * <p>
 * The ReadWrite4XRegistersResponse class represents the
 * ReadWrite4XRegisters modbus response message and describes the binary
 * structure of this message.
 * </p>
 */
public class ReadWrite4XRegistersResponse extends ModbusMessageResponse {

    private static final long serialVersionUID = -2547972139967952880L;

    /**
     * <p>
     * Creates a new ReadWrite4XRegistersResponse instance that holds a
     * unitId, a function code and a number of parameters.
     * </p>
     * 
     * @param message the modbus message.
     */
    public ReadWrite4XRegistersResponse(ModbusMessage message) {
        super(message);
        // Only ReadWrite4XRegisters responses are accepted. Other function codes throw
        // IllegalArgumentException.
        if (getRealFunctionCode() != ReadWrite4XRegisters.FUNCTION_CODE) {
            throw new IllegalArgumentException("Not a ReadWrite4XRegisters response: " + getRealFunctionCode()
                    + " instead of "
                    + ReadWrite4XRegisters.FUNCTION_CODE);
        }
    }
    
    public int getNumberOfRegisterData() {
        checkErrorMessage();
        // The byte count in parameter 0 is read unsigned and halved, so 0xFE gives 254 bytes and
        // 127 registers.
        return (getParameter(0) & 0xff) / 2;
    }
    
    public short getRegisterData(int registerIndex) {
        checkErrorMessage();
        // Register data begins after the byte count, with two bytes per register, so register 1 is
        // at parameters 3 and 4.
        int paramIndex = (registerIndex * 2) + 1;
        return ByteUtils.getShort(this.data, paramIndex);
    }

    @Override
    public String specialToString() {
        StringBuilder sb = new StringBuilder();
        // Prints the count before the values, e.g. numberOfRegisters=2, data={5 -1}.
        sb.append("numberOfRegisters=").append(getNumberOfRegisterData()).append(", ");
        sb.append("data={");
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
