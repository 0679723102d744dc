package com.fenvaro.template.editor.data

/** A template id in one of the catalogue's id lists (hot, latest, common). */
data class CommonIdData(val id: Long = 0L)
