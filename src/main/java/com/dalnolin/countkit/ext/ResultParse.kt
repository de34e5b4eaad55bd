package com.dalnolin.countkit.ext

import android.util.Log

/** Hands the value of a successful [result] to [onSuccess]; a failure is only logged. */
fun <T> parseState(result: Result<T>, onSuccess: (T) -> Unit) {
    result.onSuccess(onSuccess).onFailure { Log.e("parseState", "load failed", it) }
}
