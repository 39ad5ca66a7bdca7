/*
 * Queues delete, store and rename operations on named items and merges each new call with earlier
 * entries to keep the queue short; actualize then replays the queue to a ChangesListener. Every
 * store, rename, delete or getState call first rebuilds a per-name state table by replaying the
 * whole queue in createStates. For names no queued entry has touched, it asks the listener whether
 * they exist remotely. Protected hooks for comparing, looking up and marking names let a subclass
 * change how names relate.
 */
package bt.common.changes;

import java.util.Hashtable;
import java.util.Vector;

public class ChangesManager {
    /**
     * exists() is true for both EXISTS and PARENTEXISTS; nothing in this class produces
     * PARENTEXISTS, and HierarchyChangesManager returns it for names under an existing ancestor.
     */
    public static enum State {
        NOTEXISTS {
            public boolean exists() { return false; }
            @Override
			public String toString() { return "NOT_EXISTS"; }
        },
        EXISTS {
            public boolean exists() { return true; }
            @Override
			public String toString() { return "EXISTS"; }
        },
        PARENTEXISTS {
            public boolean exists() { return true; }
            @Override
			public String toString() { return "PARENT_EXISTS"; }
        };

        public abstract boolean exists();

        @Override
		public abstract String toString();
    }

    /**
     * Computed state of one name plus the queued entry that set it; a null entry means the state
     * came from the remote lookup, printed as REMOTE.
     */
    public static class StateData {
        public State state;
        public Entry entry;

        public StateData(State state) {
            this(state, null);
        }

        public StateData(State state, Entry entry) {
            this.state = state;
            this.entry = entry;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(state.toString());
            sb.append("[");
            if (entry != null) {
                sb.append(entry);
            } else {
                sb.append("REMOTE");
            }
            sb.append("]");
            return sb.toString();
        }
    }
    
    protected Vector<Entry> changes = new Vector<Entry>();
    protected ChangesListener listener;
    
    public ChangesManager(ChangesListener listener) {
        this.listener = listener;
    }

    /**
     * Starts from the clone() of each of the other manager's entries, in the same order, paired
     * with a new listener.
     */
    public ChangesManager(ChangesManager manager, ChangesListener listener) {
        this(listener);
        for (Entry entry : manager.changes) {
            changes.add(entry.clone());
        }
    }

    public void clear() {
        changes.removeAllElements();
    }
    
    public boolean needActualize() {
        if (changes.size() > 0) {
            return true;
        }

        return false;
    }
    
    /**
     * Performs required operations according to changes list.
     */
    public void actualize() throws Exception {
        // Replays entries in queue order and calls finished() last. An exception from the listener
        // stops the replay, and the queue is left as it was either way, so clearing it is up to
        // the caller.
        ChangesListener listener = this.listener;
        for (Object o : changes) {
            if (o instanceof DeleteEntry) {
                DeleteEntry de = (DeleteEntry) o;
                listener.doDelete(de.getName());
            } else if (o instanceof StoreEntry) {
                StoreEntry se = (StoreEntry) o;
                listener.doStore(se.getName());
            } else if (o instanceof RenameEntry) {
                RenameEntry re = (RenameEntry) o;
                listener.doRename(re.getOldName(), re.getNewName());
            } else {
                throw new IllegalArgumentException("Invalid entry: " + o);
            }
        }
        listener.finished();
    }
    
    protected boolean nameEquals(String name1, String name2) {
        return name1.equals(name2);
    }

    protected StateData getData(Hashtable<String, StateData> states, String name) {
        return states.get(name);
    }
    
    protected void setData(Hashtable<String, StateData> states, String name, StateData data) {
        states.put(name, data);
    }
    
    protected void setExists(Hashtable<String, StateData> states, String name, Entry entry) {
        setData(states, name, new StateData(State.EXISTS, entry));
    }
    
    protected void setNotExists(Hashtable<String, StateData> states, String name, Entry entry) {
        setData(states, name, new StateData(State.NOTEXISTS, entry));
    }
    
    /**
     * Returns the name's recorded state, or else a fresh state from remoteExists with no entry;
     * remote results are not written into the table.
     */
    protected StateData createStateData(Hashtable<String, StateData> states, String name) {
        StateData state = getData(states, name);

        if (state != null) {
            return state;
        }
        
        if (listener.remoteExists(name)) {
            return new StateData(State.EXISTS);
        } else {
            return new StateData(State.NOTEXISTS);
        }
    }
    
    /**
     * Example: with remote item a and queue [Rename a to b], replay marks a as NOTEXISTS and b as
     * EXISTS, both pointing at the rename entry, so later calls can edit that entry.
     */
    protected Hashtable<String, StateData> createStates() {
        Hashtable<String, StateData> states = new Hashtable<String, ChangesManager.StateData>();
        
        for (Entry entry : changes) {
            if (entry instanceof DeleteEntry) {
                DeleteEntry e = (DeleteEntry) entry;
                StateData state = createStateData(states, e.name);
                
                // Deleting a name that is already gone leaves its state and entry as they were.
                if (state.state.exists()) {
                    setNotExists(states, e.name, e);
                }
            } else if (entry instanceof StoreEntry) {
                StoreEntry e = (StoreEntry) entry;
                StateData state = createStateData(states, e.name);
                
                if (state.state == State.NOTEXISTS) {
                    setExists(states, e.name, e);
                } else if (state.entry == null) {
                    setExists(states, e.name, e);
                }
            } else if (entry instanceof RenameEntry) {
                RenameEntry e = (RenameEntry) entry;
                StateData oldState = createStateData(states, e.oldname);
                
                if (oldState.state.exists()) {
                    setNotExists(states, e.oldname, e);
                    setExists(states, e.newname, e);
                }
            } else {
                throw new IllegalArgumentException("Invalid entry: " + entry.getClass().getName());
            }
        }
        
        return states;
    }

    public void store(String name) {
        Hashtable<String, StateData> states = createStates();
        StateData state = createStateData(states, name);

        if (state.entry == null) {
            changes.addElement(new StoreEntry(name));
        } else {
            Entry entry = state.entry;
            if (state.state == State.EXISTS) {
                if (entry instanceof StoreEntry) {
                    // Already will be stored, via this store entry.
                } else {
                    // EXISTS through a rename means the name is that rename's target. Example:
                    // [Rename a to b] then store(b) becomes [Delete a, Store b], with the delete
                    // placed in the rename's slot.
                    RenameEntry e = (RenameEntry) entry;
                    int index = changes.indexOf(entry);
                    changes.setElementAt(new DeleteEntry(e.oldname), index);
                    changes.addElement(new StoreEntry(name));
                }
            } else {
                // NOTEXISTS with an entry comes from a delete, or from a rename that moved the
                // name away; a pending delete is dropped before the new store is queued.
                if (entry instanceof DeleteEntry) {
                    // It exists on server, thus -
                    DeleteEntry de = (DeleteEntry) entry ;
                    changes.remove(de);
                    changes.addElement(new StoreEntry(name));
                } else {
                    changes.addElement(new StoreEntry(name));
                }
            }
        }
    }

    public void rename(String oldName, String newName) {
        if (nameEquals(oldName, newName)) {
            return;
        }
        Hashtable<String, StateData> states = createStates();
        StateData oldState = createStateData(states, oldName);
        // Renaming a missing name is silently skipped, and the target is checked only when the
        // source exists.
        if (oldState.state == State.NOTEXISTS) {
            return;
        } else {
            StateData newState = createStateData(states, newName);
            if (newState.state == State.EXISTS) {
                throw new IllegalArgumentException("Name already exists: " + newName);
            }
        }
        
        if (oldState.entry == null) {
            changes.addElement(new RenameEntry(oldName, newName));
        } else {
            Entry entry = oldState.entry;
            if (entry instanceof StoreEntry) {
                changes.addElement(new RenameEntry(oldName, newName));
            } else {
                // Here the entry can only be a rename whose target is the source. Its target is
                // rewritten in place, so [Rename a to b] plus rename(b, c) gives [Rename a to c]
                // when c is absent, and rename(b, a) removes the entry.
                RenameEntry re = (RenameEntry) entry;
                re.newname = newName;
                if (nameEquals(re.oldname, re.newname)) {
                    changes.removeElement(re);
                }
            }
        }
    }

    public void delete(String name) {
        Hashtable<String, StateData> states = createStates();
        StateData state = createStateData(states, name);

        if (state.entry == null) {
            if (state.state == State.EXISTS) {
                changes.addElement(new DeleteEntry(name));
            } else {
                // It never existed, we've nothing to do with it.
            }
        } else {
            Entry entry = state.entry;
            if (state.state == State.EXISTS) {
                // Dropping the queued store and recursing lets the remote state decide whether a
                // DeleteEntry is still needed.
                if (entry instanceof StoreEntry) {
                    changes.remove(entry);
                    delete(name);
                } else {
                    // Example: with remote a and queue [Rename a to b], delete(b) removes the
                    // rename and then queues Delete a.
                    RenameEntry re = (RenameEntry) entry;
                    changes.remove(entry);
                    delete(re.oldname);
                }
            }
        }
    }

    /**
     * Rebuilds the full state table on every call, so it may call remoteExists.
     */
    public State getState(String name) {
        return createStateData(createStates(), name).state;
    }

    public String getOriginalName(String newName) {
        String originalName = newName;

        // Follows renames backwards from the newest: [Rename a to b, Rename b to c] maps c to b
        // and then to a, and names never renamed come back unchanged.
        for (int i = changes.size() - 1; i >= 0; i--) {
            Entry e = changes.elementAt(i);
            if (e instanceof RenameEntry) {
                RenameEntry re = (RenameEntry) e;
                if (nameEquals(originalName, re.newname)) {
                    originalName = re.oldname;
                }
            }
        }

        return originalName;
    }
}
