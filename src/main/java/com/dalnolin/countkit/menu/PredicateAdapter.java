/*
 * The constructor stores the wrapped JDK predicate in a final field. test casts each incoming
 * object to ClipData.Item and forwards it to that predicate. The and, negate and or combinators
 * pass this adapter, plus any other operand, to PredicateDefaults, so composed predicates still
 * route every item through the same cast and delegate.
 */
package com.dalnolin.countkit.menu;

import android.content.ClipData;

import androidx.core.util.Predicate;

import com.dalnolin.countkit.util.PredicateDefaults;

/** Exposes a java.util.function.Predicate over clip items as an androidx Predicate. */
public final class PredicateAdapter implements Predicate {
    public final java.util.function.Predicate mPredicate;

    public PredicateAdapter(java.util.function.Predicate predicate) {
        this.mPredicate = predicate;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object item) {
        // An argument that is not a ClipData.Item throws ClassCastException here. A null argument
        // passes the cast and goes on to the wrapped predicate.
        return this.mPredicate.test((ClipData.Item) item);
    }

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }
}
