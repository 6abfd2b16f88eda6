package callbacks

/**
 * Short names the code uses for function types of its callbacks.
 */

/** A click with nothing to report. */
typealias ClickCallback = () -> Unit

/** One value handed back, such as a choice, a flag or a colour. */
typealias BooleanCallback = (Any?) -> Any?

/** A colour and its alpha. */
typealias EditorCallback = (color: Int, alpha: Int) -> Unit

/** A touch action (MotionEvent.ACTION_*) and the colour under it. */
typealias ActionColorCallback = (action: Int, color: Int) -> Unit

/** A new width and height. */
typealias SizeChangeCallback = (width: Int, height: Int) -> Unit

typealias Function2 = (Any?, Any?) -> Any?

typealias MessageListener = (Any?, Any?, Any?) -> Any?
