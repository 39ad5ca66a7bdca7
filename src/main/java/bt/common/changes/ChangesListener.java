/*
 * Callbacks through which queued changes check the remote side and are applied to it.
 */
package bt.common.changes;

public interface ChangesListener {
    public boolean remoteExists(String name);
    public void doDelete(String name) throws Exception;
    public void doStore(String name) throws Exception;
    public void doRename(String oldname, String newname) throws Exception;
    public void finished() throws Exception;
}
