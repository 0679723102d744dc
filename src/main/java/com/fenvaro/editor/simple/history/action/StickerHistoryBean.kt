/*
 * History entry pairing a sticker Parameter with an action code: add is 0, remove is 1 and modify
 * is 2.
 */
package com.fenvaro.editor.simple.history.action

import com.fenvaro.editor.simple.data.Parameter

class StickerHistoryBean(val parameter: Parameter, val action: Int) {
    companion object {
        const val ACTION_ADD = 0X00
        const val ACTION_REMOVE = 0X01
        const val ACTION_MODIFY = 0X02
    }
}
