package app.background

/** The color sampled for each key; a key with no matching color is missing from [colors]. */
class ColorResult(@JvmField val colors: Map<TargetKey, Sample>) {
    class Sample(@JvmField val value: Int)
}
