/*
 * A runnable demo for HierarchyChangesSimulator with ":" as the separator. Changes to local and
 * remote trees are recorded on a HierarchyChangesManager, and the simulated remote list is
 * printed.
 */
package bt.common.changes.simulate;

import bt.common.changes.ChangesListener;
import bt.common.changes.HierarchyChangesManager;

import java.util.Vector;

public class TestH implements ChangesListener {
	public Vector<String> local = new Vector<String>();
	public Vector<String> remote = new Vector<String>();
	
	public TestH() {
		local.add("l1:");
		local.add("l1:a");
		local.add("l1:a:b");
		local.add("l1:c");
		local.add("l2:");
		// Some entries end with the separator and some do not, as in "l2:d:" against "a1:e". This
		// exercises the simulator's matching of either form.
		local.add("l2:d:");
		local.add("a1");
		local.add("a1:e:");
		local.add("a1:e:f:");
		local.add("a1:g");
		local.add("a2");
		
		remote.add("r1");
		remote.add("r1:a");
		remote.add("r2");
		remote.add("a1");
		remote.add("a1:e");
		remote.add("a1:e:f");
		remote.add("a1:g");
		remote.add("a2:");
	}
	
	public boolean remoteExists(String name) {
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
		TestH test = new TestH();
		// The second argument is the separator that the simulator's parent, child and renaming
		// logic splits names on.
		HierarchyChangesManager cm = new HierarchyChangesManager(test, ":");
		
		cm.delete("a1:e");
		cm.store("l1:a");
		cm.rename("l1", "l2");
		cm.store("l1:c");
		cm.delete("l1:a");
		
		HierarchyChangesSimulator cs = new HierarchyChangesSimulator(test.local, test.remote, cm);
		Vector<String> result = cs.actualize();
		
		for (String res : result)
			System.out.println(res);
	}
}
