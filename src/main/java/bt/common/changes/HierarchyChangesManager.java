/*
 * Applies the change queue to path-like names joined by a separator string, treating a name with
 * or without one trailing separator as the same key. Marking a name as existing also marks every
 * ancestor and forgets recorded removals beneath it. Marking it missing also marks recorded
 * descendants missing. An unrecorded name takes its nearest recorded ancestor's state, and store,
 * rename and delete are reworked around these rules.
 */
package bt.common.changes;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This manager is not solid! It only assumes smart use and all operations
 * should be thought over a time, if you want to call them so.
 */
public class HierarchyChangesManager extends ChangesManager {
    
    protected String separator;
    
    public HierarchyChangesManager(ChangesListener listener, String hierarchySeparator) {
        super(listener);
        this.separator = hierarchySeparator;
    }

    public HierarchyChangesManager(HierarchyChangesManager manager, ChangesListener listener) {
        super(manager, listener);
        this.separator = manager.separator;
    }

    public String getSeparator() {
        return separator;
    }
    
    /**
     * Strips one trailing separator, so with separator / the name a/b/ becomes a/b.
     */
    public String removeSeparator(String name) {
        if (name.endsWith(separator)) {
            return name.substring(0, name.length() - separator.length());
        } else {
            return name;
        }
    }
    
    public String addSeparator(String name) {
        if (name.endsWith(separator)) {
            return name;
        } else {
            return name + separator;
        }
    }
    
    @Override
    public boolean nameEquals(String name1, String name2) {
        return removeSeparator(name1).equals(removeSeparator(name2));
    }

    @Override
    protected StateData getData(Hashtable<String, StateData> states, String name) {
        // Looks under both forms, without and with the trailing separator, since either may have
        // been used as the key.
        StateData data = states.get(removeSeparator(name));
        
        if (data != null) {
            return data;
        }
        
        return states.get(addSeparator(name));
    }
    
    @Override
    protected void setData(Hashtable<String, StateData> states, String name, StateData data) {
        removeData(states, name);
        states.put(name, data);
    }
    
    protected void removeData(Hashtable<String, StateData> states, String name) {
        states.remove(removeSeparator(name));
        states.remove(addSeparator(name));
    }
    
    public boolean isChild(String parent, String child) {
        // With separator /, a/b and any deeper name under a count as children of a, but ab does
        // not.
        return child.startsWith(addSeparator(parent));
    }
    
    /**
     * Example: a/b/c gives a/b, a/b/ gives a, and a name without a separator gives null, which
     * ends ancestor walks.
     */
    public String getParent(String name) {
        name = removeSeparator(name);
        int index = name.lastIndexOf(separator);
        if (index == -1) {
            return null;
        } else {
            return name.substring(0, index);
        }
    }
    
    /**
     * Example: a/b gives b; the index comes from the stripped name but cuts the original, so a/b/
     * gives b/.
     */
    protected String getName(String name) {
        int index = removeSeparator(name).lastIndexOf(separator);
        if (index == -1) {
            return name;
        } else {
            return name.substring(index + separator.length());
        }
    }

    @Override
    protected void setExists(Hashtable<String, StateData> states, String name, Entry entry) {
        String act = name;
        
        // Walks up through getParent, so marking a/b also marks a as EXISTS with the same entry.
        while(act != null) {
            setData(states, act, new StateData(State.EXISTS, entry));
            act = getParent(act);
        }
        
        // Removed descendants are collected first and deleted after the loop, because removing
        // during key-set iteration would throw ConcurrentModificationException. Once gone, they
        // resolve through the ancestor as PARENTEXISTS.
        Vector<String> toRemove = new Vector<String>();
        for (String id : states.keySet()) {
            if (isChild(name, id)) {
                StateData sd = states.get(id);
                if (sd.state == State.NOTEXISTS) {
                    toRemove.addElement(id);
                }
            }
        }
        for (String id : toRemove) {
            states.remove(id);
        }
    }
    
    @Override
    protected void setNotExists(Hashtable<String, StateData> states, String name, Entry entry) {
        setData(states, name, new StateData(State.NOTEXISTS, entry));
        
        // Only descendants already in the table change here; unrecorded ones pick up this
        // NOTEXISTS record later through the ancestor walk in createStateData.
        for (String id : states.keySet()) {
            if (isChild(name, id)) {
                StateData sd = states.get(id);
                if (sd.state == State.EXISTS) {
                    states.put(id, new StateData(State.NOTEXISTS, entry));
                }
            }
        }
    }

    @Override
    protected StateData createStateData(Hashtable<String, StateData> states, String name) {
        StateData state = getData(states, name);

        if (state != null) {
            return state;
        }
        
        // Example: with a recorded as EXISTS by Store a, a/b resolves to PARENTEXISTS carrying
        // Store a without asking the remote side, and a NOTEXISTS ancestor record is returned as
        // is.
        String s = getParent(name);
        
        while (s != null) {
            state = getData(states, s);
            if (state != null) {
                break;
            }
            s = getParent(s);
        }

        if (state != null) {
            if (state.state == State.EXISTS) {
                return new StateData(State.PARENTEXISTS, state.entry);
            } else {
                return state;
            }
        }
        
        if (listener.remoteExists(name)) {
            return new StateData(State.EXISTS);
        } else {
            return new StateData(State.NOTEXISTS);
        }
    }
    
    /**
     * Tells store whether a name under a stored ancestor needs its own store because something
     * beneath it was deleted.
     */
    protected boolean hasRemovedChild(String name, Hashtable<String, StateData> states) {
        for (String id : states.keySet()) {
            if (isChild(name, id)) {
                StateData sd = states.get(id);
                if (sd.state == State.NOTEXISTS) {
                    return true;
                }
            }
        }
        
        return false;
    }

    @Override
    public void store(String name) {
        Hashtable<String, StateData> states = createStates();
        StateData state = createStateData(states, name);

        if (state.entry == null) {
            changes.addElement(new StoreEntry(name));
        } else {
            Entry entry = state.entry;
            if (state.state.exists()) {
                // The store is either for this name or propagated up from a descendant. Example:
                // [Store a/b] plus store(a) drops Store a/b and queues Store a, and store(a/b)
                // again moves that entry to the end.
                if (entry instanceof StoreEntry) {
                    StoreEntry e = (StoreEntry) entry;
                    if (!isChild(e.name, name)) {
                        changes.remove(e);
                        changes.addElement(new StoreEntry(name));
                    } else {
                        if (hasRemovedChild(name, states)) {
                            changes.addElement(new StoreEntry(name));
                        }
                    }
                } else {
                    changes.addElement(new StoreEntry(name));
                }
            } else {
                // Unlike the base class, the pending delete stays, so the queue deletes and then
                // stores.
                if (entry instanceof DeleteEntry) {
                    // It exists on server, thus -
                    changes.addElement(new StoreEntry(name));
                } else {
                    changes.addElement(new StoreEntry(name));
                }
            }
        }
    }

    @Override
    public void rename(String oldName, String newName) {
        if (nameEquals(oldName, newName)) {
            return;
        }
        Hashtable<String, StateData> states = createStates();
        
        StateData oldState = createStateData(states, oldName);
        
        if (oldState.state == State.NOTEXISTS) {
            return;
        }
        
        StateData newState = createStateData(states, newName);
        
        if (newState.state == State.EXISTS) {
            throw new IllegalArgumentException("Name already exists: " + newName);
        }
        
        if (oldState.entry == null) {
            changes.addElement(new RenameEntry(oldName, newName));
        } else {
            Entry entry = oldState.entry;
            if (entry instanceof StoreEntry) {
                changes.addElement(new RenameEntry(oldName, newName));
            } else {
                RenameEntry re = (RenameEntry) entry;
                // A queued rename is extended only when the source is exactly its target; a source
                // under a renamed ancestor gets its own entry, so [Rename a to b] plus rename(b/x,
                // b/y) appends Rename b/x to b/y.
                if (oldState.state == State.EXISTS && nameEquals(oldName, re.newname)) {
                    re.newname = newName;
                    if (nameEquals(re.oldname, re.newname)) {
                        changes.removeElement(re);
                    }
                } else {
                    changes.addElement(new RenameEntry(oldName, newName));
                }
            }
        }
    }

    @Override
    public void delete(String name) {
        delete(name, true);
    }
    
    /**
     * With addEntryToChanges false, no DeleteEntry is queued for the name itself, while its queued
     * store or rename entries can still be withdrawn; the public delete passes true.
     */
    private void delete(String name, boolean addEntryToChanges) {
        Hashtable<String, StateData> states = createStates();
        
        StateData state = createStateData(states, name);

        boolean addEntry = false;
        
        if (state.entry == null) {
            if (state.state == State.EXISTS) {
                if (addEntryToChanges) {
                    addEntry = true;
                    changes.addElement(new DeleteEntry(name));
                }
            } else {
                // It never existed, we've nothing to do with it.
            }
        } else {
            Entry entry = state.entry;
            if (state.state == State.EXISTS || state.state == State.PARENTEXISTS) {
                if (entry instanceof StoreEntry) {
                    // A direct store is withdrawn and the name re-evaluated, while a name under an
                    // ancestor marked by a store needs its own delete.
                    if (state.state == State.EXISTS) {
                        changes.remove(entry);
                        delete(name, addEntryToChanges);
                    } else {
                        if (addEntryToChanges) {
                            addEntry = true;
                            changes.addElement(new DeleteEntry(name));
                        }
                    }
                } else {
                    RenameEntry re = (RenameEntry) entry;
                    // Deleting a rename's target undoes the rename and deletes the old name
                    // instead.
                    if (state.state == State.EXISTS && nameEquals(name, re.newname)) {
                        changes.remove(re);
                        delete(re.oldname);
                    } else {
                        if (state.state == State.PARENTEXISTS) {
                            if (addEntryToChanges) {
                                addEntry = true;
                                changes.addElement(new DeleteEntry(name));
                            }
                        } else {
                            // Here the name is an ancestor of the rename's target, marked through
                            // upward propagation. Example: with remote a/x, [Rename a/x to b/y]
                            // plus delete(b) gives [Delete a/x, Delete b]; an old name under the
                            // deleted name needs no delete of its own.
                            changes.removeElement(re);
                            if (!isChild(name, re.oldname)) {
                                delete(re.oldname);
                            }
                            if (addEntryToChanges) {
                                addEntry = true;
                                changes.addElement(new DeleteEntry(name));
                            }
                        }
                    }
                }
            } else {
                if (entry instanceof DeleteEntry) {
                    DeleteEntry e = (DeleteEntry) entry;
                    // When the name is not beneath the deleted name, as for a repeated delete of
                    // it, the DeleteEntry moves to the end of the queue; a name under a deleted
                    // ancestor needs nothing.
                    if (!isChild(e.name, name)) {
                        changes.remove(e);
                        if (addEntryToChanges) {
                            addEntry = true;
                            changes.addElement(new DeleteEntry(name));
                        }
                    }
                }
            }
        }
        // Descendants come from the table built before this delete, and each recorded one is
        // re-run with addEntryToChanges false.
        if (addEntry) {
        	for (String id : states.keySet()) {
                if (isChild(name, id)) {
                    delete(id, false);
                }
            }
        	return;
        }
    }
}
