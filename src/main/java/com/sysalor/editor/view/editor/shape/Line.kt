/*
 * Mutable pair of points marking a segment's start and end.
 */
package com.sysalor.editor.view.editor.shape

import android.graphics.PointF

data class Line(var startPoint: PointF, var endPoint: PointF)
