/*
 * Fills an interval tree with ten intervals, then prints a lookup by lower bound 15 and two
 * overlap queries. [22, 25] overlaps [15, 23] and [25, 30], and the query prints one of them. [11,
 * 14] overlaps none of the stored intervals.
 */
package bt.datastruct.intervaltree;

public class Test {

	public static void main(String[] args) {
		
		IntervalTree<Integer> fa = new IntervalTree<Integer>();
		fa.insert(new Interval<Integer>(16,21));
		fa.insert(new Interval<Integer>(8,9));
		fa.insert(new Interval<Integer>(5,8));
		fa.insert(new Interval<Integer>(15,23));
		fa.insert(new Interval<Integer>(0,3));
		fa.insert(new Interval<Integer>(6,10));
		fa.insert(new Interval<Integer>(25,30));
		fa.insert(new Interval<Integer>(17,19));
		fa.insert(new Interval<Integer>(26,26));
		fa.insert(new Interval<Integer>(19,20));
		// search is inherited and looks up by key, which for an Interval is its lower bound.
		System.out.println(new StringBuilder().append("A 15 kezdetu intervallum: ").append(fa.search(15)).toString());
		System.out.println(new StringBuilder().append("[22, 25]: ").append(fa.findInterval(new Interval<Integer>(22,25))).toString());
		System.out.println(new StringBuilder().append("[11, 14]: ").append(fa.findInterval(new Interval<Integer>(11,14))).toString());
		
		
	}
}
