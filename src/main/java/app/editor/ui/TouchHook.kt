package app.editor.ui

/** Marks a hook that sees the touch events of a panel layout's content before it handles them. */
interface TouchHook
