package bt.protocol.modbus.responses;

import bt.common.bytes.ByteUtils;
import bt.protocol.modbus.ModbusMessage;
import bt.protocol.modbus.messages.ReadHoldingRegisters;

/**
 * <p>
 * The ReadHoldingRegistersResponse class represents the ReadHoldingRegisters
 * modbus response message and describes the binary structure of this message.
 * </p>
 */
public class ReadHoldingRegistersResponse extends ModbusMessageResponse {

    private static final long serialVersionUID = -5976431787492368807L;

    /**
     * <p>
     * Creates a new ReadHoldingRegistersResponse instance that holds a unitId,
     * a function code and a number of parameters.
     * </p>
     * 
     * @param message
     *            the modbus message.
     */
    public ReadHoldingRegistersResponse(ModbusMessage message) {
        // Any function code other than ReadHoldingRegisters is rejected with
        // IllegalArgumentException, so the accessors below can rely on the byte-count layout.
        super(message);
        if (getRealFunctionCode() != ReadHoldingRegisters.FUNCTION_CODE) {
            throw new IllegalArgumentException(
                    "Not a ReadHoldingRegisters response: " + getRealFunctionCode() + " instead of "
                            + ReadHoldingRegisters.FUNCTION_CODE);
        }
    }

    /**
     * The number of data registers.
     * 
     * @return The number of data registers.
     */
    public int getNumberOfRegisterData() {
        checkErrorMessage();
        // Parameter 0 is the byte count. Masking with 0xff reads it unsigned, so 0x80 gives 128
        // bytes, which is 64 registers. An odd count drops the last byte.
        return (getParameter(0) & 0xff) / 2;
    }

    /**
     * The register data at index registerIndex.
     * 
     * @param registerIndex
     *            The register data index.
     * @return The requested register data.
     */
    public short getRegisterData(int registerIndex) {
        checkErrorMessage();
        // Offset 1 skips the byte count, so register 3 occupies parameters 7 and 8. The index is
        // not checked against getNumberOfRegisterData.
        int paramIndex = (registerIndex * 2) + 1;
        return ByteUtils.getShort(this.data, paramIndex);
    }

    @Override
    public String specialToString() {
        StringBuilder sb = new StringBuilder();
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
