package bt.common.changes;

public class StoreEntry extends Entry {
    protected String name;
    
    public StoreEntry(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    @Override
	public String toString() {
        return "Store: " + name;
    }
}
