/*
 * Declares a final class with no body: no fields, methods or constructors.
 */
package com.dalnolin.countkit.placeholders;

public final class Marsh {
}
