/*
 * One area of the camera preview that PreviewLayout lays out: its grid index and its bounds in
 * pixels (PreviewLayout.createScaffold receives the same values).
 */
package com.fenvaro.camera.makeup.cam.base

data class PreviewScaffold(
    val grid: Int,
    val width: Int,
    val height: Int,
    val left: Int,
    val top: Int
)
