/*
 * Predicts the remote name list that a recorded set of changes would produce, without touching a
 * remote store. actualize() runs a ChangesManager built from the given one with this object as
 * listener. The delete, store and rename callbacks it makes edit a copy of the remote names,
 * checked against the local names.
 */
package bt.common.changes.simulate;

import bt.common.changes.ChangesListener;
import bt.common.changes.ChangesManager;

import java.util.Vector;

public class ChangesSimulator implements ChangesListener {
	protected ChangesManager changesManager;
	protected Vector<String> localNames;
	protected Vector<String> resultNames;
	
	public ChangesSimulator(Vector<String> localNames, Vector<String> remoteNames, ChangesManager originalManager) {
		changesManager = new ChangesManager(originalManager, this);
		
		this.localNames = localNames;
		// The remote names are copied so the callbacks never alter the caller's vector. localNames
		// is kept by reference.
		resultNames = new Vector<String>(remoteNames);
	}
	
	public Vector<String> actualize() throws Exception {
		changesManager.actualize();
		return resultNames;
	}
	
	public boolean remoteExists(String name) {
		// Throws IllegalStateException, so a manager that drives this listener must not call it.
		throw new IllegalStateException("Cannot be invoked");
	}
	
	public void doDelete(String name) throws Exception {
		resultNames.remove(name);
	}
	
	public void doStore(String name) throws Exception {
		// Storing a name absent from localNames throws. Storing a name already in the result adds
		// no duplicate.
		if (!localNames.contains(name))
			throw new Exception("Name doesn't exist: "+name);
		
		if (!resultNames.contains(name))
			resultNames.addElement(name);
	}
	
	public void doRename(String name, String newName) throws Exception {
		// A rename onto an existing name throws. A missing source is skipped silently, and the new
		// name is appended at the end rather than put in the old slot.
		if (resultNames.contains(newName))
			throw new Exception("Name already exists: "+newName);
		
		if (resultNames.contains(name)) {
			resultNames.remove(name);
			resultNames.add(newName);
		}
	}

	public void finished() throws Exception {
		// do nothing
	}
}
