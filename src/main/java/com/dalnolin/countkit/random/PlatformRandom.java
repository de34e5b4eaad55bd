package com.dalnolin.countkit.random;

import java.util.Random;

/**
 * Source of the platform's Random; subclasses decide which instance a caller gets.
 */
public abstract class PlatformRandom {
    public abstract Random createRandom();
}
