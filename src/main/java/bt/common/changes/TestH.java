package bt.common.changes;

/**
 * Stub listener for HierarchyChangesManager scenarios with ':'-joined paths such as "e_a:e_b:e_c".
 * The do* callbacks are empty, so only the recorded change list is printed.
 */
public class TestH implements ChangesListener
{
	/**
	 * remoteExists also reads this field, so it must be assigned before the manager queries the
	 * listener.
	 */
	public static HierarchyChangesManager cm;
	
	public boolean remoteExists(String name)
	{
		// Existence depends on the first character of the string cm.getName returns for the path,
		// not of the path as given.
		name = cm.getName(name);
		switch (name.charAt(0)) { case 'e': case 'E': return true; default: return false; }
	}
	
	public void doDelete(String name) throws Exception {}

	public void doStore(String name) throws Exception {}

	public void doRename(String oldName, String newName) throws Exception {}
	
	public void finished() {}

	// D 1: delete remote item, delete remote descendant.
	public static void D1()
	{
		cm.clear();
		cm.delete("e_a");
		cm.delete("e_a:e_b");
		System.out.println("*** D1 ***\n" + cm.changes + "\n\n");
	}
	
	// D 2: delete remote descendant, delete remote item.
	public static void D2()
	{
		cm.clear();
		cm.delete("e_a:e_b");
		cm.delete("e_a");
		System.out.println("*** D2 ***\n" + cm.changes + "\n\n");
	}
	
	// S 1: store remote descendant into remote item, store remote item.
	public static void S1()
	{
		cm.clear();
		cm.store("e_a:n_b");
		cm.store("e_a");
		System.out.println("*** S1 ***\n" + cm.changes + "\n\n");
	}

	// S 2: store remote item, store remote descendant into remote item.
	public static void S2()
	{
		cm.clear();
		cm.store("e_a");
		cm.store("e_a:n_b");
		System.out.println("*** S2 ***\n" + cm.changes + "\n\n");
	}

	// R 1: rename remote item, rename remote item.
	public static void R1()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		// The second rename addresses a child under "n_b", the destination of the first rename,
		// rather than under the original "e_a".
		cm.rename("n_b:n_c", "n_b:n_d");
		System.out.println("*** R1 ***\n" + cm.changes + "\n\n");
	}

	// DS 1: Delete remote item, store remote descendant, store remote descendant, delete remote descendant.
	public static void DS1()
	{
		cm.clear();
		cm.delete("e_a");
		cm.store("e_a:e_b:e_c");
		cm.store("e_a:e_b:e_d");
		// This deletes the common parent of both paths stored on the two lines above.
		cm.delete("e_a:e_b");
		System.out.println("*** DS1 ***\n" + cm.changes + "\n\n");
	}

	// DS 2: Delete remote item, store remote descendant, delete remote descendant.
	public static void DS2()
	{
		cm.clear();
		cm.delete("e_a");
		cm.store("e_a:e_c");
		cm.delete("e_a:e_b");
		System.out.println("*** DS2 ***\n" + cm.changes + "\n\n");
	}

	// DS 3: Delete remote item, store remote item.
	public static void DS3()
	{
		cm.clear();
		cm.delete("e_a");
		cm.store("e_a");
		System.out.println("*** DS3 ***\n" + cm.changes + "\n\n");
	}

	// DS 4: Store remote descendant, delete remote descendant.
	public static void DS4()
	{
		cm.clear();
		cm.store("e_a:e_b");
		cm.delete("e_a:e_b");
		System.out.println("*** DS4 ***\n" + cm.changes + "\n\n");
	}

	// DS 5: Store remote item, delete remote descendant, store remote descendant.
	public static void DS5()
	{
		cm.clear();
		cm.store("e_a");
		cm.delete("e_a:e_b:e_c");	// Deleting non-existing.
		cm.store("e_a:e_b");
		System.out.println("*** DS5 ***\n" + cm.changes + "\n\n");
	}
	
	// DS 6: Store remote descendant, delete remote item.
	public static void DS6()
	{
		cm.clear();
		cm.store("e_a:e_b");
		// This deletes the parent of the path stored on the line above.
		cm.delete("e_a");
		System.out.println("*** DS6 ***\n" + cm.changes + "\n\n");
	}
	
	// DR 1: Delete remote item, rename remote item to remote descendant, delete remote descendant.
	public static void DR1()
	{
		cm.clear();
		cm.delete("e_a");
		cm.rename("e_b", "e_a:e_c");	// Renaming non-existing.
		cm.delete("e_a:e_b");			// Deleting renamed source item.
		System.out.println("*** DR1 ***\n" + cm.changes + "\n\n");
	}
	
	// DR 2: Delete remote item, rename remote descendant to remote name.
	public static void DR2()
	{
		cm.clear();
		cm.delete("e_a");
		cm.rename("e_a:e_b", "e_a:n_b");
		System.out.println("*** DR2 ***\n" + cm.changes + "\n\n");
	}
	
	// DR 3: Rename remote item to remote name, delete remote descendant.
	public static void DR3()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		cm.delete("n_b:e_c");		// Deleting non-existing.
		System.out.println("*** DR3 ***\n" + cm.changes + "\n\n");
	}
	
	// DR 4: Rename remote descendant, delete remote item.
	public static void DR4()
	{
		cm.clear();
		cm.rename("e_a:e_b", "e_a:n_c");
		cm.delete("e_a");
		System.out.println("*** DR4 ***\n" + cm.changes + "\n\n");
	}
	
	// DR 5: Rename remote descendant of remote item, delete remote item.
	public static void DR5()
	{
		cm.clear();
		cm.rename("e_a:e_b", "e_c:n_d");
		cm.delete("e_c");
		System.out.println("*** DR5 ***\n" + cm.changes + "\n\n");
	}
	
	// SR 1: Store remote item, rename remote item.
	public static void SR1()
	{
		cm.clear();
		cm.store("e_a");
		// Both paths lie under "e_a", which was stored on the line above.
		cm.rename("e_a:n_b", "e_a:n_c");
		System.out.println("*** SR1 ***\n" + cm.changes + "\n\n");
	}
	
	// SR 2: Rename remote item to new name, store new name.
	public static void SR2()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		cm.store("n_b");
		System.out.println("*** SR2 ***\n" + cm.changes + "\n\n");
	}
	
	// SR 3: Store remote item, rename remote name to another remote name, rename remote descendant.
	public static void SR3()
	{
		cm.clear();
		cm.store("e_a:e_b");
		cm.rename("e_a", "n_c");	// Move remote item to remote name;
		// The child is addressed through "n_c", the name "e_a" was moved to on the line above.
		cm.rename("n_c:e_b", "n_c:n_d");
		System.out.println("*** SR3 ***\n" + cm.changes + "\n\n");
	}
	
	// DSR 1: Delete remote descendant, store remote descendant, rename remote descendant.
	public static void DSR1()
	{
		cm.clear();
		cm.delete("e_a:e_b");
		cm.store("e_a:e_b:e_c");
		cm.rename("e_a:e_b", "e_a:n_c");
		System.out.println("*** DSR1 ***\n" + cm.changes + "\n\n");
	}
	
	// DSR 2: Delete remote descendant of remote descendant, store remote item, renamed remote item's name.
	public static void DSR2()
	{
		cm.clear();
		cm.delete("e_a:e_b:e_c");
		cm.store("e_a:e_b");
		cm.rename("e_a:e_b:n_c", "e_a:e_b:n_d");
		System.out.println("*** DSR2 ***\n" + cm.changes + "\n\n");
	}
	
	// DSR 3: Delete remote item, store remote descendant, rename remote descendant's parent, rename remote descendant.
	public static void DSR3()
	{
		cm.clear();
		cm.delete("e_a");
		cm.store("e_a:e_b:e_c");
		cm.rename("e_a:e_b", "e_a:n_d");
		// The path goes through "n_d", the new name given to "e_a:e_b" on the line above.
		cm.rename("e_a:n_d:e_c", "e_a:n_d:n_f");
		System.out.println("*** DSR3 ***\n" + cm.changes + "\n\n");
	}
	
	public static void main(String[] args)
	{
		// The test paths join levels with ':', the string passed here. No scenario catches
		// exceptions, so any exception from the manager ends main and skips the scenarios after
		// it.
		cm = new HierarchyChangesManager(new TestH(), ":");
		
		// D tests:
		D1(); D2();

		// S tests:
		S1(); S2();

		// R tests:
		R1();

		// DS tests:
		DS1(); DS2(); DS3(); DS4(); DS5(); DS6();
		
		// DR tests:
		DR1(); DR2(); DR3(); DR4(); DR5();
		
		// SR tests:
		SR1(); SR2(); SR3();
		
		// DSR tests:
		DSR1(); DSR2(); DSR3();
	}

}
