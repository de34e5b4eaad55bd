/*
 * Two static methods each take a MenuProvider and a Menu, but both bodies are empty, so a call
 * changes neither argument.
 */
package com.dalnolin.countkit.menu;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderHelper {
    public static void createMenu(MenuProvider menuProvider, @NonNull Menu menu) {
    }

    public static void prepareMenu(MenuProvider menuProvider, @NonNull Menu menu) {
    }
}
