package com.dalnolin.countkit.util;

import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * The look of the picture selector: its own default style.
 */
public final class SelectorStyleProvider {
    private SelectorStyleProvider() {
    }

    public static PictureSelectorStyle create() {
        return new PictureSelectorStyle();
    }
}
