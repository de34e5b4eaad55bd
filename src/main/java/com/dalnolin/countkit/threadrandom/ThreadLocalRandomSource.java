package com.dalnolin.countkit.threadrandom;

import kotlin.jvm.internal.Intrinsics;
import com.dalnolin.countkit.random.PlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends PlatformRandom {
    @Override
    public Random createRandom() {
        // The instance belongs to the calling thread, so fetch it on each thread instead of
        // sharing it.
        ThreadLocalRandom threadLocalRandom = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(threadLocalRandom, "current()");
        return threadLocalRandom;
    }
}
