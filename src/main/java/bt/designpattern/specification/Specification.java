/*
 * Declares a test on a candidate plus methods that combine specifications into new ones.
 */
package bt.designpattern.specification;

public interface Specification<T> {
    public boolean isSatisfiedBy(T candidate);

    public Specification<T> and(Specification<T> s);

    public Specification<T> or(Specification<T> s);

    public Specification<T> not();
}
