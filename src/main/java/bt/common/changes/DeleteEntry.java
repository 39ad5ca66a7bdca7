package bt.common.changes;

public class DeleteEntry extends Entry {
    protected String name;
    
    public DeleteEntry(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    @Override
	public String toString() {
        return "Delete: " + name;
    }
}
