package bt.common.concurrency;

/** 
 * This is a static class that provides the possibility that a user can affix some identifier to the
 * threads which are able to be read anytime.
 */
public class ThreadIdentifier {

	/**
	 * Each thread sees only the value it set itself; a thread that never called a setter reads
	 * null.
	 */
	private static ThreadLocal<String> threadid = new ThreadLocal<String>();

	public static void clearThreadId() {
		threadid.set("");
	}
	
	public static void setThreadId(String id) {
		threadid.set(id);
	}
	
	public static String getThreadId(String ifEmpty) {
		String value = threadid.get();
		// Null and empty are treated alike, so both a cleared and a never-set id yield ifEmpty.
		if (value == null || value.length() == 0) {
			return ifEmpty;
		}
		return value;
	}

}
