package com.dalnolin.countkit.util;

import androidx.core.util.Predicate;

/**
 * Composition of androidx Predicates, for implementations that override the interface's
 * and/or/negate. The second predicate is evaluated only when the first does not decide.
 */
public final class PredicateDefaults {
    private PredicateDefaults() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Predicate and(Predicate first, Predicate other) {
        return t -> first.test(t) && other.test(t);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Predicate or(Predicate first, Predicate other) {
        return t -> first.test(t) || other.test(t);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Predicate negate(Predicate predicate) {
        return t -> !predicate.test(t);
    }
}
