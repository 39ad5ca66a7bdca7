/*
 * Defines three Integer checks, combines them through the and and or methods inherited from
 * CompositeSpecification, and prints each value from -10 to 10 that the combined specification
 * accepts.
 */
package bt.designpattern.specification;

public class Test {
    public static class EvenSpecification extends
        CompositeSpecification<Integer> {
        @Override
        public boolean isSatisfiedBy(Integer object) {
            // Java's remainder keeps the dividend's sign, so -3 % 2 is -1 and odd negatives still
            // fail; the argument must be non-null since % unboxes it.
            if ((object % 2) == 0) {
                return true;
            }

            return false;
        }
    }

    public static class NegativeSpecification extends
        CompositeSpecification<Integer> {
        @Override
        public boolean isSatisfiedBy(Integer object) {
            if (object < 0) {
                return true;
            }

            return false;
        }
    }

    public static class DivisibleByFiveSpecification extends
        CompositeSpecification<Integer> {
        @Override
        public boolean isSatisfiedBy(Integer object) {
            if ((object % 5) == 0) {
                return true;
            }

            return false;
        }
    }

    public static void main(String[] args) {
        EvenSpecification even = new EvenSpecification();
        NegativeSpecification negative = new NegativeSpecification();
        DivisibleByFiveSpecification divisibleByFive = new DivisibleByFiveSpecification();
        // For -5, negative and divisibleByFive are satisfied while even is not.
        Specification<Integer> specification = negative.and(even
            .or(divisibleByFive));

        for (int i = -10; i <= 10; i++) {
            if (specification.isSatisfiedBy(i)) {
                System.out.println(i);
            }
        }
    }
}
