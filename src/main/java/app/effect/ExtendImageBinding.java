package app.effect;

/**
 * The effect cache an editing session (EditorEngine.effectCache) creates along with its timeline.
 * Nothing reads it yet, so it holds nothing.
 */
public final class ExtendImageBinding {
}
