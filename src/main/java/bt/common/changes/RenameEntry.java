/*
 * Queued rename from oldname to newname; the managers rewrite newname in place to merge chained
 * renames into one entry.
 */
package bt.common.changes;

public class RenameEntry extends Entry {
    protected String oldname;
    protected String newname;
    
    public RenameEntry(String oldname, String newname) {
        this.oldname = oldname;
        this.newname = newname;
    }
    
    public String getOldName() {
        return oldname;
    }
    
    public String getNewName() {
        return newname;
    }
    
    @Override
	public String toString() {
        return "Rename: " + oldname + " to " + newname;
    }
}
