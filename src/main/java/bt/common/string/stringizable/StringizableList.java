/*
 * Holds a list of strings that converts to and from a single comma-separated state string. Null
 * elements round-trip through a NULL marker, and commas inside values are escaped before joining.
 */
package bt.common.string.stringizable;

import bt.common.string.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class StringizableList implements Stringizable {

	protected List<String> list = new LinkedList<String>();
	
	public StringizableList() {
	}
	
	/**
	 * The given list is held directly rather than copied, so later changes through either
	 * reference are shared.
	 */
	public StringizableList(List<String> list) {
		this.list = list;
	}
	
	public StringizableList(String s) {		
		fromStateString(s);
	}
	
	public List<String> getList() {
		return list;
	}
	
	public void add(String s) {
		list.add(s);
	}
	
	public String toString() {
		return list.toString();
	}
	
	/**
	 * Clears the current contents before parsing, so the result holds only the tokens of s. Any
	 * token equal to NULL becomes a null element.
	 */
	public void fromStateString(String s) {
		list.clear();
		List<String> l = StringUtil.tokenizeBySpecialCharacters(s, ",");
		for (String v : l) {
			list.add(v.equals("NULL") ? null : v);
		}
	}
	
	/**
	 * Elements are escaped for "," before joining so that the tokenizer in fromStateString can
	 * split on unescaped commas only.
	 */
	public String toStateString() {		
		StringBuilder sb = new StringBuilder();
		for (String v : list) {
			if (sb.length()>0) sb.append(",");
			sb.append(v==null ? "NULL" : StringUtil.escapeString(v, ","));
		}
		return sb.toString();
	}
	
	
	/**
	 * Demo: "a,b,c" is escaped on output and comes back as one element.
	 */
	public static void main(String[] args) {
		StringizableList list = new StringizableList();
		list.add("alma");
		list.add("a,b,c");
		System.out.println(list);
		String s = list.toStateString();			
		System.out.println(s);
		StringizableList l = new StringizableList();
		l.fromStateString(s);
		System.out.println(l);
	}
}
