/*
 * Holds one saved count record: a count, a Long time and an optional image URL, stored through
 * LitePal and Serializable.
 */
package com.vallelia.counting.app.bean

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport
import java.io.Serializable

/**
 * The id column is indexed, and the imageUrl column defaults to an empty string.
 */
data class HistoryBean(@Column(index = true)
                       var id: Int = 0,
                       var count: Int = 0,
                       var time: Long = 0,
                       @Column(defaultValue = "")
                       var imageUrl: String? = null) : LitePalSupport(), Serializable
