/*
 * Each Key built with defaults gets a fresh random UUID string.
 */
package com.fenvaro.editor.simple.data

import java.util.UUID

data class Key(val value: String = UUID.randomUUID().toString(), val disposable: Boolean = false)
