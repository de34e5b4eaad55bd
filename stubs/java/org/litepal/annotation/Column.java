// Stand-in for LitePal's org.litepal.annotation.Column (column options read when a table is created).
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field-only, so Kotlin puts it on the backing field of an annotated constructor property, where
 * the table builder reads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean index() default false;

    /** Empty means no column default. */
    String defaultValue() default "";
}
