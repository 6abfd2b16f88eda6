package w3;

/** An object handed out by a pool; its verifier records whether it is back in the pool. */
public interface Poolable {
    Verifier getVerifier();

    final class Verifier {
        /** True while the object sits released in its pool. */
        public volatile boolean released;
    }
}
