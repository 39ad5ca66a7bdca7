/*
 * Does the same prediction as the flat simulator, but for names that form a tree whose levels are
 * joined by the manager's separator. Deleting or renaming a name also affects each entry the
 * manager reports as its child. Storing a name also adds its missing ancestors and local children.
 * Presence checks accept a name in either its removeSeparator or its addSeparator form.
 */
package bt.common.changes.simulate;

import bt.common.changes.ChangesListener;
import bt.common.changes.HierarchyChangesManager;

import java.util.Vector;

public class HierarchyChangesSimulator implements ChangesListener {
	protected HierarchyChangesManager changesManager;
	protected Vector<String> localNames;
	protected Vector<String> resultNames;
	
	public HierarchyChangesSimulator(Vector<String> localNames, Vector<String> remoteNames, HierarchyChangesManager originalManager) {
		changesManager = new HierarchyChangesManager(originalManager, this);
		
		this.localNames = localNames;
		resultNames = new Vector<String>(remoteNames);
	}
	
	public Vector<String> actualize() throws Exception {
		changesManager.actualize();
		return resultNames;
	}
	
	public boolean remoteExists(String name) {
		// not called
		throw new IllegalStateException("Cannot be invoked");
	}
	
	public void doDelete(String name) throws Exception {
		// Walks backward so that removeElementAt does not shift entries that are still to be
		// visited.
		for (int i = resultNames.size()-1; i >= 0; i--) {
			String id = resultNames.elementAt(i);
			
			// Removes the name itself and every entry for which isChild(name, id) holds.
			if (changesManager.nameEquals(id, name) || changesManager.isChild(name, id))
				resultNames.removeElementAt(i);
		}
	}
	
	private boolean contains(Vector<String> v, String name) {
		// A name counts as present if either separator form of it is in the vector.
		if (v.contains(changesManager.removeSeparator(name)) || v.contains(changesManager.addSeparator(name)))
			return true;
		
		return false;
	}
	
	public void doStore(String name) throws Exception {
		if (!contains(localNames, name))
			throw new Exception("Name doesn't exist: "+name);
		
		String parent = name;
		// Climbs through getParent until it returns null, adding each missing ancestor so the
		// stored name has its whole path in the result.
		while (parent != null) {
			if (!contains(resultNames, parent))
				resultNames.add(parent);
			
			parent = changesManager.getParent(parent);
		}
		
		// add possible missing children
		for (String local : localNames) {
			if (changesManager.isChild(name, local))
				if (!contains(resultNames, local))
					resultNames.add(local);
		}
	}
	
	public void doRename(String name, String newName) throws Exception {
		for (int i = resultNames.size()-1; i >= 0; i--) {
			String id = resultNames.elementAt(i);
			String newId = null;
			
			if (changesManager.nameEquals(id, name))
				newId = newName;
			else if (changesManager.isChild(name, id)) {
				String separator = changesManager.getSeparator();
				// replace the old parent prefix with the new name
				newId = new StringBuilder().append(newName).append(separator).append(id.substring(changesManager.removeSeparator(name).length()+separator.length())).toString();
			}
			
			if (newId != null) {
				// A collision in either separator form throws. Entries at higher indexes that were
				// already rewritten stay changed.
				if (contains(resultNames, newId))
					throw new Exception("Name already exists: "+newId);
				
				resultNames.setElementAt(newId, i);
			}
		}
	}

	public void finished() throws Exception {
		// do nothing
	}
}
