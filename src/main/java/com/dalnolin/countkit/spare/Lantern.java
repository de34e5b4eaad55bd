/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.dalnolin.countkit.spare;

public final class Lantern {
}
