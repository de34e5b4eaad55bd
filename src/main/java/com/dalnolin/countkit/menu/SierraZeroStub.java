/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.dalnolin.countkit.menu;

public final class SierraZeroStub {
}
