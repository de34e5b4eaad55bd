/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.dalnolin.countkit.resource;

public final class EmptyTypeD {
}
