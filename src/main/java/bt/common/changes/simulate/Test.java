/*
 * A runnable demo for ChangesSimulator. A listener with fixed local and remote name lists and
 * empty callbacks records deletes, stores and renames on a ChangesManager. It then prints the
 * simulated remote list.
 */
package bt.common.changes.simulate;

import bt.common.changes.ChangesListener;
import bt.common.changes.ChangesManager;

import java.util.Vector;

public class Test implements ChangesListener {
	public Vector<String> local = new Vector<String>();
	public Vector<String> remote = new Vector<String>();
	
	public Test() {
		local.add("l1");
		local.add("l2");
		local.add("a1");
		local.add("a2");
		
		remote.add("r1");
		remote.add("r2");
		remote.add("r3");
		remote.add("a1");
		remote.add("a2");
	}
	
	public boolean remoteExists(String name) {
		// This is the only callback here that gives the manager data; it answers from the fixed
		// remote list.
		return remote.contains(name);
	}
	
	public void doDelete(String name) throws Exception {
	}
	
	public void doStore(String name) throws Exception {
	}
	
	public void doRename(String name, String newName) throws Exception {
	}

	public void finished() throws Exception {
	}
	
	public static void main(String[] args) throws Exception {
		Test test = new Test();
		ChangesManager cm = new ChangesManager(test);
		
		cm.delete("l1");
		cm.delete("r1");
		cm.store("l1");
		cm.store("l2");
		cm.store("a1");
		cm.rename("r3", "r4");
		cm.rename("r1", "r5");
		cm.rename("l1", "l3");
		
		// cm is only handed on, never actualized here, so the empty callbacks do not produce the
		// output.
		ChangesSimulator cs = new ChangesSimulator(test.local, test.remote, cm);
		Vector<String> result = cs.actualize();
		
		for (String res : result)
			System.out.println(res);
	}
}
