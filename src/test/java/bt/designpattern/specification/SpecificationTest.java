package bt.designpattern.specification;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SpecificationTest
{
	@Test
	public void combinedSpecifications()
	{
		Specification<Integer> negative = new bt.designpattern.specification.Test.NegativeSpecification();
		// Negative AND (even OR divisible by five). 0 fails the first condition, so only -10..-1
		// can qualify.
		Specification<Integer> spec = negative.and(new bt.designpattern.specification.Test.EvenSpecification()
				.or(new bt.designpattern.specification.Test.DivisibleByFiveSpecification()));
		List<Integer> satisfied = new ArrayList<Integer>();
		for (int i = -10; i <= 10; i++) {
			if (spec.isSatisfiedBy(i)) {
				satisfied.add(i);
			}
		}
		assertEquals("[-10, -8, -6, -5, -4, -2]", satisfied.toString());
		// 0 is not negative, so the negation accepts it.
		assertEquals(true, negative.not().isSatisfiedBy(0));
	}
}
