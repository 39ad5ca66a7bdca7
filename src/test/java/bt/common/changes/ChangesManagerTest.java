package bt.common.changes;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import bt.common.changes.simulate.ChangesSimulator;
import bt.common.changes.simulate.HierarchyChangesSimulator;

public class ChangesManagerTest
{
	@Test
	public void changeListCollapsesTheChangesOfOneName() throws Exception
	{
		ChangesManager cm = new ChangesManager(new bt.common.changes.Test());
		cm.rename("e_a", "n_b");
		// A rename is recorded as a single change.
		assertEquals("[Rename: e_a to n_b]", cm.changes.toString());
		cm.clear();
		cm.store("n_a");
		// Storing and then deleting the same name cancels out, leaving no change.
		cm.delete("n_a");
		assertEquals("[]", cm.changes.toString());
	}

	@Test
	public void hierarchyDeleteThenStoreOfAChild() throws Exception
	{
		HierarchyChangesManager cm = new HierarchyChangesManager(new TestH(), ":");
		TestH.cm = cm;
		cm.delete("e_a");
		// A store under a deleted parent is kept after the delete, in that order.
		cm.store("e_a:e_c");
		assertEquals("[Delete: e_a, Store: e_a:e_c]", cm.changes.toString());
	}

	@Test
	public void simulatedRemoteAfterActualize() throws Exception
	{
		bt.common.changes.simulate.Test test = new bt.common.changes.simulate.Test();
		ChangesManager cm = new ChangesManager(test);
		cm.delete("l1");
		cm.delete("r1");
		cm.store("l1");
		cm.store("l2");
		cm.store("a1");
		cm.rename("r3", "r4");
		cm.rename("r1", "r5");
		cm.rename("l1", "l3");
		// Replays the recorded changes on the local and remote sets; the result is the remote
		// content afterwards.
		Vector<String> result = new ChangesSimulator(test.local, test.remote, cm).actualize();
		assertEquals("[r2, a1, a2, l2, r4, l3]", result.toString());
	}

	@Test
	public void simulatedHierarchyRemoteAfterActualize() throws Exception
	{
		bt.common.changes.simulate.TestH test = new bt.common.changes.simulate.TestH();
		HierarchyChangesManager cm = new HierarchyChangesManager(test, ":");
		cm.delete("a1:e");
		cm.store("l1:a");
		cm.rename("l1", "l2");
		Vector<String> result = new HierarchyChangesSimulator(test.local, test.remote, cm).actualize();
		assertEquals("[r1, r1:a, r2, a1, a1:g, a2:, l2:a, l2, l2:a:b]", result.toString());
	}
}
