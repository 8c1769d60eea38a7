package e.a.V;

import io.reactivex.functions.Consumer;

/** io.reactivex.functions.Consumer under its obfuscated name. */
public interface g_2<T> extends Consumer<T> {
}
