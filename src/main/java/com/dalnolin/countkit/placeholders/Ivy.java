/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.dalnolin.countkit.placeholders;

public final class Ivy {
}
