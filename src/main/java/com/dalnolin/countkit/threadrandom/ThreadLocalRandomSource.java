/*
 * Overrides createRandom to return the calling thread's own ThreadLocalRandom rather than building
 * a new generator.
 */
package com.dalnolin.countkit.threadrandom;

import com.dalnolin.countkit.random.PlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends PlatformRandom {
    @Override
    public Random createRandom() {
        return ThreadLocalRandom.current();
    }
}
