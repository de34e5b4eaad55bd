/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.dalnolin.countkit.reserved;

public final class Compass {
}
