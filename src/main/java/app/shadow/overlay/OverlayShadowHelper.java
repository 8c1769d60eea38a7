/*
 * Draws shadows around an anchor view by laying separate edge and corner shadow views over the
 * Activity's content FrameLayout, leaving the anchor's own parent as it is. attach records the
 * anchor, may swap its background for the configured color, and registers a layout listener. On
 * the first layout pass after that, addAllShadows builds edge views and then corner views, places
 * them with margins taken from the anchor's bounds, and shifts those margins into content-layout
 * coordinates. shadowViews collects every added view, so hide, show and remove can change their
 * alpha or detach them later. The context must be an Activity, because the content layout is
 * looked up through it.
 */
package app.shadow.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.ui.widget.shadow.config.ShadowConfig;
import app.ui.widget.shadow.config.ShadowDelegate;

import com.cyvenor.widget.shadow.base.view.CornerShadowView;
import com.cyvenor.widget.shadow.base.view.EdgeShadowView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在 Activity 的内容布局上叠加阴影视图
 */
public class OverlayShadowHelper implements ShadowDelegate {

    /**
     * Cast to Activity by getContentLayout, so it must be an Activity before any shadow can be
     * placed or removed.
     */
    public Context context;

    /**
     * Holds every shadow view added to the content layout, edge views first and then corner views
     * for each pass; hide, show and remove walk this list.
     */
    public List<View> shadowViews;

    /**
     * The view the shadows surround; null until attach, and read without a null check by the
     * shadow builders, hide and remove.
     */
    public View anchorView;

    /**
     * Set by attach and cleared by the first layout pass or by remove; shadows are added only
     * while it is set, so the anchor's bounds are read only after it has been laid out.
     */
    public boolean awaitingLayout;

    public ShadowConfig config;

    /**
     * Saved by attach only when a nonzero background color is configured, and put back by hide and
     * remove under the same condition.
     */
    public Drawable originalBackground;

    public OverlayShadowHelper(Context mContext, ShadowConfig config) {
        this.context = mContext;
        this.config = config;
        this.shadowViews = new ArrayList<>();
    }

    /**
     * Placed on the anchor's observer by attach; it adds the shadows once the anchor has bounds
     * and then unregisters itself, so later layout passes add no duplicates.
     */
    public class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // A remove that ran before the first layout has cleared the flag, so this pass then
            // adds nothing.
            if (awaitingLayout) {
                addAllShadows();
                awaitingLayout = false;
                anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    @Override
    public void remove() {
        // Shadows were added to the Activity's content FrameLayout, not to the anchor's parent, so
        // they are removed from there.
        // Stops a pending layout pass from adding shadows after removal.
        awaitingLayout = false;
        FrameLayout contentView = getContentLayout();
        for (View view : shadowViews) {
            contentView.removeView(view);
        }
        // Uses the same nonzero-color test that attach used when it saved the background, so it
        // never puts back a background that was not saved.
        if (config.getBackgroundColor() != 0) {
            anchorView.setBackgroundDrawable(originalBackground);
        }
    }

    // 阴影位置: 1左 2上 4右 8下, 16左上 32右上 64右下 128左下, 256无右 512无下 1024无左 2048无上, 其他为四边
    private void addLeftEdgeShadow(EdgeShadowView.Builder builder, FrameLayout contentView) {
        // FrameLayout margins are measured from the content layout, while the anchor's getLeft and
        // getTop are relative to its own parent; addAllShadows adds the parent's offset afterwards.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The left strip sits just outside the anchor, starting shadowSize left of its left edge.
        // Example: getLeft 20 and shadowSize 8 give a margin of 12 before addAllShadows adds the
        // parent's offset.
        float leftMargin = anchorView.getLeft() - config.getShadowSize();
        float shadowHeight;
        float topMargin;
        // Mode 1 has no corners, so the strip spans the anchor's full height from its top.
        if (config.getShadowMode() == 1) {
            shadowHeight = anchorView.getHeight();
            topMargin = anchorView.getTop();
        } else if (config.getShadowMode() != 4096 && config.getShadowMode() != 256) {
            shadowHeight = anchorView.getHeight() - config.getCornerRadius();
            if (config.getShadowMode() != 16 && config.getShadowMode() != 512) {
                topMargin = anchorView.getTop();
            } else {
                topMargin = anchorView.getTop() + config.getCornerRadius();
            }
        } else {
            // Example: height 100 and radius 10 give 90 with one corner and 80 with two, and in
            // the shifted cases the strip starts at top + 10.
            shadowHeight = anchorView.getHeight() - config.getCornerRadius() * 2;
            topMargin = anchorView.getTop() + config.getCornerRadius();
        }
        // The int casts truncate any fractional shadow size or radius toward zero.
        params.leftMargin = (int) leftMargin;
        params.topMargin = (int) topMargin;
        // The builder is shared by all four edges; each call sets its own length and direction
        // before building a new view.
        EdgeShadowView edgeShadowView = builder.setShadowLength(shadowHeight).setDirection(1).build();
        shadowViews.add(edgeShadowView);
        // Added after the content's existing children, so the FrameLayout draws it above them.
        contentView.addView(edgeShadowView, params);
    }

    private void addTopEdgeShadow(EdgeShadowView.Builder builder, FrameLayout contentView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        float shadowWidth;
        // The top strip sits shadowSize above the anchor. Its width and left offset follow the
        // left edge's rules, with 512 trimming both ends, and 16 or 256 moving it right past a
        // top-left corner.
        float topMargin = anchorView.getTop() - config.getShadowSize();
        float leftMargin;
        if (config.getShadowMode() == 2) {
            shadowWidth = anchorView.getWidth();
            leftMargin = anchorView.getLeft();
        } else if (config.getShadowMode() != 4096 && config.getShadowMode() != 512) {
            shadowWidth = anchorView.getWidth() - config.getCornerRadius();
            if (config.getShadowMode() != 16 && config.getShadowMode() != 256) {
                leftMargin = anchorView.getLeft();
            } else {
                leftMargin = anchorView.getLeft() + config.getCornerRadius();
            }
        } else {
            shadowWidth = anchorView.getWidth() - config.getCornerRadius() * 2;
            leftMargin = anchorView.getLeft() + config.getCornerRadius();
        }
        params.leftMargin = (int) leftMargin;
        params.topMargin = (int) topMargin;
        EdgeShadowView edgeShadowView = builder.setShadowLength(shadowWidth).setDirection(2).build();
        shadowViews.add(edgeShadowView);
        contentView.addView(edgeShadowView, params);
    }

    private void addRightEdgeShadow(EdgeShadowView.Builder builder, FrameLayout contentView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Starts exactly at the anchor's right edge. 1024 trims both ends, and 32 or 512 move it
        // down past a top-right corner.
        float leftMargin = anchorView.getRight();
        float shadowHeight;
        float topMargin;
        if (config.getShadowMode() == 4) {
            shadowHeight = anchorView.getHeight();
            topMargin = anchorView.getTop();
        } else if (config.getShadowMode() != 4096 && config.getShadowMode() != 1024) {
            shadowHeight = anchorView.getHeight() - config.getCornerRadius();
            if (config.getShadowMode() != 32 && config.getShadowMode() != 512) {
                topMargin = anchorView.getTop();
            } else {
                topMargin = anchorView.getTop() + config.getCornerRadius();
            }
        } else {
            shadowHeight = anchorView.getHeight() - config.getCornerRadius() * 2;
            topMargin = anchorView.getTop() + config.getCornerRadius();
        }
        params.leftMargin = (int) leftMargin;
        params.topMargin = (int) topMargin;
        EdgeShadowView edgeShadowView = builder.setShadowLength(shadowHeight).setDirection(4).build();
        shadowViews.add(edgeShadowView);
        contentView.addView(edgeShadowView, params);
    }

    private void addBottomEdgeShadow(EdgeShadowView.Builder builder, FrameLayout contentView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        float shadowWidth;
        // Starts exactly at the anchor's bottom edge. 2048 trims both ends, and 128 or 256 move it
        // right past a bottom-left corner.
        float topMargin = anchorView.getBottom();
        float leftMargin;
        if (config.getShadowMode() == 8) {
            shadowWidth = anchorView.getWidth();
            leftMargin = anchorView.getLeft();
        } else if (config.getShadowMode() != 4096 && config.getShadowMode() != 2048) {
            shadowWidth = anchorView.getWidth() - config.getCornerRadius();
            if (config.getShadowMode() != 128 && config.getShadowMode() != 256) {
                leftMargin = anchorView.getLeft();
            } else {
                leftMargin = anchorView.getLeft() + config.getCornerRadius();
            }
        } else {
            shadowWidth = anchorView.getWidth() - config.getCornerRadius() * 2;
            leftMargin = anchorView.getLeft() + config.getCornerRadius();
        }
        params.leftMargin = (int) leftMargin;
        params.topMargin = (int) topMargin;
        EdgeShadowView edgeShadowView = builder.setShadowLength(shadowWidth).setDirection(8).build();
        shadowViews.add(edgeShadowView);
        contentView.addView(edgeShadowView, params);
    }

    private void addTopRightCornerShadow(CornerShadowView.Builder builder, FrameLayout contentView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Starts one radius inside the right edge and shadowSize above the top, covering the
        // radius trimmed off the top and right strips. Example: right 220, radius 10, top 40 and
        // size 8 give (210, 32) before the parent offset.
        params.leftMargin = (int) (anchorView.getRight() - config.getCornerRadius());
        params.topMargin = (int) (anchorView.getTop() - config.getShadowSize());
        CornerShadowView cornerShadowView = builder.setDirection(32).build();
        shadowViews.add(cornerShadowView);
        contentView.addView(cornerShadowView, params);
    }

    private void addTopLeftCornerShadow(CornerShadowView.Builder builder, FrameLayout contentView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Sits shadowSize outside both the left and top edges, matching where the left and top
        // strips begin.
        params.leftMargin = (int) (anchorView.getLeft() - config.getShadowSize());
        params.topMargin = (int) (anchorView.getTop() - config.getShadowSize());
        CornerShadowView cornerShadowView = builder.setDirection(16).build();
        shadowViews.add(cornerShadowView);
        contentView.addView(cornerShadowView, params);
    }

    private void addBottomRightCornerShadow(CornerShadowView.Builder builder, FrameLayout contentView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Starts one radius inside both the right and bottom edges, where the right and bottom
        // strips stop.
        params.leftMargin = (int) (anchorView.getRight() - config.getCornerRadius());
        params.topMargin = (int) (anchorView.getBottom() - config.getCornerRadius());
        CornerShadowView cornerShadowView = builder.setDirection(64).build();
        shadowViews.add(cornerShadowView);
        contentView.addView(cornerShadowView, params);
    }

    private void addBottomLeftCornerShadow(CornerShadowView.Builder builder, FrameLayout contentView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Sits shadowSize left of the anchor and one radius above its bottom, where the left strip
        // stops.
        params.leftMargin = (int) (anchorView.getLeft() - config.getShadowSize());
        params.topMargin = (int) (anchorView.getBottom() - config.getCornerRadius());
        CornerShadowView cornerShadowView = builder.setDirection(128).build();
        shadowViews.add(cornerShadowView);
        contentView.addView(cornerShadowView, params);
    }

    @Override
    public void hide() {
        // Hides by alpha instead of removing the views, so show can reveal the same views without
        // another layout pass.
        for (View view : shadowViews) {
            view.setAlpha(0);
        }
        // The anchor's own background comes back while the shadows are hidden; show sets the
        // configured color again.
        if (config.getBackgroundColor() != 0) {
            anchorView.setBackgroundDrawable(originalBackground);
        }
    }

    @Override
    public void show() {
        for (View view : shadowViews) {
            view.setAlpha(1);
        }
        if (config.getBackgroundColor() != 0 && anchorView != null) {
            anchorView.setBackgroundColor(config.getBackgroundColor());
        }
    }

    /**
     * Empty, because overlay positions are computed only in the first layout pass after attach.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void attach(View v) {
        this.anchorView = v;
        awaitingLayout = true;
        // The background is swapped at once, before any shadow exists.
        if (config.getBackgroundColor() != 0) {
            originalBackground = anchorView.getBackground();
            anchorView.setBackgroundColor(config.getBackgroundColor());
        }
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new OverlayLayoutListener());
    }

    private void addAllShadows() {
        // Marks where this pass's views begin in shadowViews, so only they get the offset below.
        int added = shadowViews.size();
        addEdgeShadows();
        addCornerShadows();
        // The margins above come from the anchor's place in its own parent; they are moved by
        // where that parent's origin lies in the content layout.
        int[] anchorAt = new int[2];
        int[] contentAt = new int[2];
        // Example: the anchor is at window x 120 with getLeft 20 and the content is at window x 0,
        // so every margin from this pass gains 120 - 0 - 20 = 100.
        anchorView.getLocationInWindow(anchorAt);
        getContentLayout().getLocationInWindow(contentAt);
        for (View view : shadowViews.subList(added, shadowViews.size())) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.leftMargin += anchorAt[0] - contentAt[0] - anchorView.getLeft();
            params.topMargin += anchorAt[1] - contentAt[1] - anchorView.getTop();
        }
    }

    private void addCornerShadows() {
        // A corner is added only where both neighbouring sides have shadow, after all edges, so
        // corner views come later in shadowViews.
        CornerShadowView.Builder shapeBuilder = new CornerShadowView.Builder()
                .setContext(context)
                .setShadowColor(config.getShadowColor())
                .setShadowSize(config.getShadowSize())
                .setCornerRadius(config.getCornerRadius());
        FrameLayout contentView = getContentLayout();
        if (config.hasLeftShadow() && config.hasTopShadow()) {
            addTopLeftCornerShadow(shapeBuilder, contentView);
        }
        if (config.hasRightShadow() && config.hasTopShadow()) {
            addTopRightCornerShadow(shapeBuilder, contentView);
        }
        if (config.hasRightShadow() && config.hasBottomShadow()) {
            addBottomRightCornerShadow(shapeBuilder, contentView);
        }
        if (config.hasLeftShadow() && config.hasBottomShadow()) {
            addBottomLeftCornerShadow(shapeBuilder, contentView);
        }
    }

    private void addEdgeShadows() {
        // The builder is configured once from the config and then reused for each enabled side.
        EdgeShadowView.Builder shapeBuilder = new EdgeShadowView.Builder()
                .setContext(context)
                .setShadowColor(config.getShadowColor())
                .setCornerRadius(config.getCornerRadius())
                .setShadowSize(config.getShadowSize());
        FrameLayout contentView = getContentLayout();
        if (config.hasLeftShadow()) {
            addLeftEdgeShadow(shapeBuilder, contentView);
        }
        if (config.hasTopShadow()) {
            addTopEdgeShadow(shapeBuilder, contentView);
        }
        if (config.hasRightShadow()) {
            addRightEdgeShadow(shapeBuilder, contentView);
        }
        if (config.hasBottomShadow()) {
            addBottomEdgeShadow(shapeBuilder, contentView);
        }
    }

    private FrameLayout getContentLayout() {
        // android.R.id.content is the FrameLayout that hosts the Activity's layout; a context that
        // is not an Activity throws ClassCastException at the cast.
        return (FrameLayout) ((Activity) context).findViewById(android.R.id.content);
    }
}
