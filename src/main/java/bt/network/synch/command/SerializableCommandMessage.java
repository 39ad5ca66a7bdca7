/*
 * Carries a named command alongside the id and data payload of the base synchronous message.
 * createRequest passes id 0, while createResponse copies this message's id so a reply keeps the id
 * of the request it answers. writeExternal and readExternal must keep the same field order (id,
 * command, data), or a read will misinterpret the stream.
 */
package bt.network.synch.command;

import bt.common.annotation.DontUse;
import bt.network.synch.SerializableSynchMessage;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class SerializableCommandMessage extends SerializableSynchMessage {

    private final static long serialVersionUID = 2346324567842349087L;

    protected String command;

    /**
     * Leaves every field unset; readExternal is what fills id, command and data.
     */
    @DontUse
    public SerializableCommandMessage() {

    }

    public SerializableCommandMessage(int id, String command, Object data) {
        super(id, data);
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(id).append("] ").append(command).append(" ");
        return sb.toString();
    }

    public static SerializableCommandMessage createRequest(String command, Object data) {
        return new SerializableCommandMessage(0, command, data);
    }

    public SerializableCommandMessage createResponse(String command, Object data) {
        return new SerializableCommandMessage(id, command, data);
    }

    public void writeExternal(ObjectOutput oo) throws IOException {
        oo.writeInt(id);
        // writeUTF throws NullPointerException on a null command, so only messages with a non-null
        // command can be written.
        oo.writeUTF(command);
        oo.writeObject(data);
    }

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        id = oi.readInt();
        command = oi.readUTF();
        data = oi.readObject();
    }
}
