/*
 * Times labeled sections of code by adding up the nanoseconds between matching begin and end calls
 * under a string ID, kept in one static table shared by all threads. For each ID, call begin
 * before end; finish then reports that ID's total to a logger or standard output and drops it,
 * while finishAll reports every ID and empties the table.
 */
package bt.common.benchmark;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GroupBenchmark {
	
	static class Entry {
		public long lastStartTime = 0;
		public long interval = 0;
	}
	
	protected static Hashtable<String, Entry> entries = new Hashtable<String, GroupBenchmark.Entry>();
	
	/**
	 * Creates and stores an empty entry on a miss, so finish on an unknown ID reports 0.
	 */
	protected static Entry getEntry(String ID) {
		Entry entry = entries.get(ID);
		if( entry == null ) {
			entry = new Entry();
			entries.put(ID, entry);						
		}
		return entry;
	}
	
	/**
	 * save system start time in the entry with the given ID
	 */
	public static void begin(String ID) {
		Entry entry = getEntry( ID );
		entry.lastStartTime = System.nanoTime();
	}

	public static void end(String ID) {
		Entry entry = getEntry( ID );
		long current = System.nanoTime();
		// Adds rather than replaces: a begin at 100 and end at 150, then a begin at 200 and end at
		// 230, give 80.
		entry.interval += current - entry.lastStartTime;		
	}
	
	public static void clearEntry(String ID) {
		entries.remove( ID );
	}
	public static long finish(String ID) {
		return finish(ID, null);
	}

	public static long finish(String ID, Logger logger) {
		long interval = getEntry( ID ).interval;
		// Removing the entry makes the next begin for this ID start again from zero.
		clearEntry( ID );	
		StringBuilder sb = new StringBuilder();
		sb.append(ID);
		sb.append(": ");
		sb.append(interval);
		sb.append(" nanosec");
		if( logger!=null )					
			logger.log(Level.INFO, sb.toString());
		else
			System.out.println(sb.toString());		
			
		return interval;
	}
	public static void finishAll() {
		finishAll(null);
	}
	
	public static void finishAll(Logger logger) {
		for( String ID : entries.keySet() ) {
			long interval = entries.get( ID ).interval;
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(": ");
			sb.append(interval);
			sb.append(" nanosec");
			if( logger!=null )					
				logger.log(Level.INFO, sb.toString());
			else
				System.out.println(sb.toString());		
		}
		// Cleared only after the loop, so the table does not change while its keys are being read.
		entries.clear();
	}
}
