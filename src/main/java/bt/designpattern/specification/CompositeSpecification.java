package bt.designpattern.specification;

public abstract class CompositeSpecification<T> implements Specification<T> {
    public Specification<T> and(final Specification<T> s) {
        final Specification<T> self = this;
        return new CompositeSpecification<T>() {
            @Override
            public boolean isSatisfiedBy(T candidate) {
                return self.isSatisfiedBy(candidate) && s.isSatisfiedBy(candidate);
            }
        };
    }

    public Specification<T> or(final Specification<T> s) {
        final Specification<T> self = this;
        return new CompositeSpecification<T>() {
            @Override
            public boolean isSatisfiedBy(T candidate) {
                return self.isSatisfiedBy(candidate) || s.isSatisfiedBy(candidate);
            }
        };
    }

    public Specification<T> not() {
        final Specification<T> self = this;
        return new CompositeSpecification<T>() {
            @Override
            public boolean isSatisfiedBy(T candidate) {
                return !self.isSatisfiedBy(candidate);
            }
        };
    }
}
