/*
 * Wraps a single Filter as a data class value.
 */
package com.fenvaro.editor.simple.data

import app.filter.Filter

data class FilterModel(
    val filter: Filter
)
