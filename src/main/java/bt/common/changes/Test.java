/*
 * Drives ChangesManager through scripted sequences of delete, store and rename calls and prints
 * the recorded changes after each sequence. Test is itself the listener: remoteExists answers true
 * only for names whose first character is 'e' or 'E', so names like "e_a" act as items that exist
 * remotely and "n_a" as items that don't. The do* callbacks and finished are empty, so no remote
 * work is done. Every scenario method uses the one static manager, calls clear on it first, and
 * prints cm.changes through string concatenation. main must assign cm before any scenario method
 * runs.
 */
package bt.common.changes;

public class Test implements ChangesListener
{
	/**
	 * Shared by every scenario method and null until main assigns it, so calling a scenario
	 * directly before main throws NullPointerException.
	 */
	public static ChangesManager cm;
	
	public boolean remoteExists(String name)
	{
		// Only the first character is checked, without regard to case: "e_a" and "E_x" give true,
		// "n_b" gives false. An empty name throws StringIndexOutOfBoundsException and a null name
		// throws NullPointerException.
		switch (name.charAt(0)) { case 'e': case 'E': return true; default: return false; }
	}
	
	/**
	 * This callback and the two after it do nothing and never throw, so the printed output depends
	 * only on what the manager records.
	 */
	public void doDelete(String name) throws Exception {}

	public void doStore(String name) throws Exception {}

	public void doRename(String oldName, String newName) throws Exception {}
	
	public void finished() {}

	// Delete existing item.
	public static void D1()
	{
		// Calling clear first keeps each scenario's printed changes apart from the calls made by
		// earlier scenarios, because all of them share cm.
		cm.clear();
		cm.delete("e_a");
		System.out.println("*** D1 ***\n" + cm.changes + "\n\n");
	}
	
	// Delete non-existing item.
	public static void D2()
	{
		cm.clear();
		cm.delete("n_a");
		System.out.println("*** D2 ***\n" + cm.changes + "\n\n");
	}
	
	// Store existing item.
	public static void S1()
	{
		cm.clear();
		cm.store("e_a");
		System.out.println("*** S1 ***\n" + cm.changes + "\n\n");
	}

	// Store non-existing item.
	public static void S2()
	{
		cm.clear();
		cm.store("n_a");
		System.out.println("*** S2 ***\n" + cm.changes + "\n\n");
	}

	// Rename existing item.
	public static void R1()
	{
		try
		{
			// Only R1 and SR2 catch IllegalArgumentException and print its message in place of the
			// changes. In every other scenario such an exception would leave main and stop the
			// scenarios after it.
			cm.clear();
			cm.rename("e_a", "e_b");
			System.out.println("*** R1 ***\n" + cm.changes + "\n\n");
		}
		catch (IllegalArgumentException ex)
		{
			System.out.println("*** R1 ***\n" + ex.getMessage() + "\n\n");
		}
	}

	// Rename existing item to non-existing item.
	public static void R2()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		System.out.println("*** R2 ***\n" + cm.changes + "\n\n");
	}

	// Rename existing item to same name.
	public static void R3()
	{
		cm.clear();
		// The source and target names are identical, so this checks how rename records a change
		// that moves nothing.
		cm.rename("e_a", "e_a");
		System.out.println("*** R3 ***\n" + cm.changes + "\n\n");
	}

	// Rename non-existing item to existing item.
	public static void R4()
	{
		cm.clear();
		cm.rename("n_a", "e_b");
		System.out.println("*** R4 ***\n" + cm.changes + "\n\n");
	}

	// Rename non-existing item.
	public static void R5()
	{
		cm.clear();
		cm.rename("n_a", "n_b");
		System.out.println("*** R5 ***\n" + cm.changes + "\n\n");
	}

	// Rename non-existing item to same name.
	public static void R6()
	{
		cm.clear();
		cm.rename("n_a", "n_a");
		System.out.println("*** R6 ***\n" + cm.changes + "\n\n");
	}

	
	// Delete - delete.
	public static void DD1()
	{
		cm.clear();
		cm.delete("e_a");
		cm.delete("e_b");
		System.out.println("*** DD1 ***\n" + cm.changes + "\n\n");
	}

	// Delete - delete same name.
	public static void DD2()
	{
		cm.clear();
		cm.delete("e_a");
		cm.delete("e_a");
		System.out.println("*** DD2 ***\n" + cm.changes + "\n\n");
	}

	// Store - store.
	public static void SS1()
	{
		cm.clear();
		cm.store("e_a");
		cm.store("e_b");
		System.out.println("*** SS1 ***\n" + cm.changes + "\n\n");
	}

	// Store - store same name.
	public static void SS2()
	{
		cm.clear();
		cm.store("e_a");
		cm.store("e_a");
		System.out.println("*** SS2 ***\n" + cm.changes + "\n\n");
	}

	// Store - store same name, non-existing.
	public static void SS3()
	{
		cm.clear();
		cm.store("n_a");
		cm.store("n_a");
		System.out.println("*** SS3 ***\n" + cm.changes + "\n\n");
	}

	// Single rename of existing item to non-existing item.
	public static void RR1()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		System.out.println("*** RR1 ***\n" + cm.changes + "\n\n");
	}
	
	// Rename - rename the renamed item again.
	public static void RR2()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		// The second rename starts from the first rename's target, so the two calls chain "e_a" to
		// "n_b" to "n_c".
		cm.rename("n_b", "n_c");
		System.out.println("*** RR2 ***\n" + cm.changes + "\n\n");
	}
	
	// Rename - rename distinct.
	public static void RR3()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		cm.rename("e_c", "n_d");
		System.out.println("*** RR3 ***\n" + cm.changes + "\n\n");
	}
	
	// Rename - rename back.
	public static void RR4()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		// Renaming back to the original name makes the sequence end where it began ("e_a" to "n_b"
		// to "e_a"). The printed changes show how the manager records that round trip.
		cm.rename("n_b", "e_a");
		System.out.println("*** RR4 ***\n" + cm.changes + "\n\n");
	}

	// Store->delete existing.
	public static void DS1()
	{
		cm.clear();
		cm.store("e_a");
		cm.delete("e_a");
		System.out.println("*** DS1 ***\n" + cm.changes + "\n\n");
	}
	
	// Store->delete non-existing.
	public static void DS2()
	{
		cm.clear();
		cm.store("n_a");
		cm.delete("n_a");
		System.out.println("*** DS2 ***\n" + cm.changes + "\n\n");
	}
	
	// Delete->store existing.
	public static void DS3()
	{
		cm.clear();
		cm.delete("e_a");
		cm.store("e_a");
		System.out.println("*** DS3 ***\n" + cm.changes + "\n\n");
	}
	
	// Delete->store non-existing.
	public static void DS4()
	{
		cm.clear();
		cm.delete("n_a");
		cm.store("n_a");
		System.out.println("*** DS4 ***\n" + cm.changes + "\n\n");
	}
	
	// Delete->rename.
	public static void DR1()
	{
		cm.clear();
		cm.delete("e_a");
		cm.rename("e_a", "n_b");
		System.out.println("*** DR1 ***\n" + cm.changes + "\n\n");
	}

	// Delete->rename existing to existing.
	public static void DR2()
	{
		cm.clear();
		cm.delete("e_b");
		cm.rename("e_a", "e_b");
		System.out.println("*** DR2 ***\n" + cm.changes + "\n\n");
	}
	
	// Rename->delete.
	public static void DR3()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		// The delete targets the rename's new name "n_b", which remoteExists reports as absent,
		// and not the source name "e_a".
		cm.delete("n_b");
		System.out.println("*** DR3 ***\n" + cm.changes + "\n\n");
	}
	
	// Rename->delete source item name.
	public static void DR4()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		cm.delete("e_a");
		System.out.println("*** DR4 ***\n" + cm.changes + "\n\n");
	}
	
	// Store->rename.
	public static void SR1()
	{
		cm.clear();
		cm.store("n_a");
		cm.rename("n_a", "n_b");
		System.out.println("*** SR1 ***\n" + cm.changes + "\n\n");
	}

	// Store->rename existing to stored item.
	public static void SR2()
	{
		try
		{
			cm.clear();
			cm.store("n_a");
			// This renames an existing remote item onto "n_a", a name already stored in this
			// scenario. If the manager rejects that with IllegalArgumentException, the catch below
			// prints its message.
			cm.rename("e_b", "n_a");
			System.out.println("*** SR2 ***\n" + cm.changes + "\n\n");
		}
		catch (IllegalArgumentException ex)
		{
			System.out.println("*** SR2 ***\n" + ex.getMessage() + "\n\n");
		}
	}
	
	// Rename->store source item name.
	public static void SR3()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		cm.store("e_a");
		System.out.println("*** SR3 ***\n" + cm.changes + "\n\n");
	}
	
	// Rename->store destination item name.
	public static void SR4()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		cm.store("n_b");
		System.out.println("*** SR4 ***\n" + cm.changes + "\n\n");
	}

	
	// Rename->rename->rename.
	public static void RRR1()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		cm.rename("n_b", "n_c");
		// The third rename returns to the starting name "e_a", which extends the two-step round
		// trip in RR4 by one step.
		cm.rename("n_c", "e_a");
		System.out.println("*** RRR1 ***\n" + cm.changes + "\n\n");
	}

	// Rename->rename->delete.
	public static void RRD1()
	{
		cm.clear();
		cm.rename("e_a", "n_b");
		cm.rename("n_b", "n_c");
		cm.delete("n_c");
		System.out.println("*** RRD1 ***\n" + cm.changes + "\n\n");
	}

	public static void main(String[] args)
	{
		// A single Test instance serves as the listener for every scenario. The calls below run
		// one after another on that shared manager, and each depends on cm having been set here.
		cm = new ChangesManager(new Test());
		
		// Delete tests:
		D1(); D2();

		// Store tests:
		S1(); S2();

		// Rename tests:
		R1(); R2(); R3(); R4(); R5(); R6();

		// Delete+Delete:
		DD1(); DD2();
		
		// Store+Store:
		SS1(); SS2(); SS3();
		
		// Rename+Rename:
		RR1(); RR2(); RR3(); RR4();
		
		// Delete+Store:
		DS1(); DS2(); DS3(); DS4();
		
		// Delete+Rename:
		DR1(); DR2(); DR3(); DR4();
		
		// Store+Rename:
		SR1(); SR2(); SR3(); SR4();
		
		// Rename+Rename+Rename:
		RRR1();
		
		// Rename+Rename+Delete:
		RRD1();
	}

}
