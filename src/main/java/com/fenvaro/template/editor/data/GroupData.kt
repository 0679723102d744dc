package com.fenvaro.template.editor.data

/** A template group of the catalogue; templates name it by groupId. */
data class GroupData(val id: Long = 0L, val name: String = "")
