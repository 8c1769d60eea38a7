package app.ui.widget.shadow.config;

import android.view.View;

/** Draws shadow views around one view: attach to it, then show, hide, refresh or remove them. */
public interface ShadowDelegate {
    void attach(View view);

    void show();

    void hide();

    void refresh();

    void remove();
}
