package e.a;

import io.reactivex.ObservableTransformer;

/** io.reactivex.ObservableTransformer under its obfuscated name. */
public interface F<Upstream, Downstream> extends ObservableTransformer<Upstream, Downstream> {
}
