/*
 * Makes room for a target view's shadow by replacing the target in its parent with a
 * RelativeLayout of the same pixel size, shrinking the target inside it and filling the freed
 * strips with edge and corner shadow views. attach records the target, may swap its background and
 * registers a shared layout listener. The first layout pass, or refresh while a pass is still
 * pending, runs wrapTarget and then addAllShadows. The listener unregisters once wrapping has
 * succeeded, and wrapTarget sets awaitingLayout again when the target has no parent yet, so the
 * pass is retried. hide and show toggle the shadows' alpha and switch the target between full and
 * shrunk size, while remove puts the target back in the wrapper's slot.
 */
package app.shadow.wrapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.ui.widget.shadow.config.ShadowConfig;
import app.ui.widget.shadow.config.ShadowDelegate;

import com.cyvenor.widget.shadow.base.view.CornerShadowView;
import com.cyvenor.widget.shadow.base.view.EdgeShadowView;

/**
 * 处理阴影的绘制
 */
public class WrapperShadowHelper implements ShadowDelegate {

    /**
     * Used to create the wrapper RelativeLayout and every shadow view.
     */
    public Context context;

    /**
     * Non-null only between a successful wrapTarget and remove; every add method skips adding
     * while it is null.
     */
    public RelativeLayout wrapperLayout;

    /**
     * Set by attach. Cleared at the start of a wrap-and-add pass, in either the layout listener or
     * refresh, and set again by wrapTarget when wrapping has to wait.
     */
    public boolean awaitingLayout;

    /**
     * Set by attach; wrapTarget, addCornerShadows and each edge method return early while it is
     * null.
     */
    public View targetView;

    /**
     * A single instance made in the constructor, so the object attach registers is the same one
     * onGlobalLayout removes.
     */
    public WrapperLayoutListener layoutListener;

    public ShadowConfig config;

    /**
     * Saved by attach only when a nonzero background color is configured, and restored by hide and
     * remove under the same condition.
     */
    public Drawable originalBackground;

    public WrapperShadowHelper(Context context, ShadowConfig config) {
        this.context = context;
        this.config = config;
        this.layoutListener = new WrapperLayoutListener();
    }

    /**
     * 布局树形的监听,用于在目标视图被放置适当位置后做相应的操作,如重新设置父布局,容纳阴影视图,获取父布局大小来确认阴影矩形的大小
     */
    public class WrapperLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // The flag is cleared first so that wrapTarget can set it again to ask for a retry;
            // the check below then keeps the listener registered for the next pass.
            if (awaitingLayout) {
                awaitingLayout = false;
                wrapTarget();
                // Runs even when wrapping has to wait; while wrapperLayout is still null the
                // shadow views are built but none is added.
                addAllShadows();
                if (!awaitingLayout && targetView != null) {
                    targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        }
    }

    private void wrapTarget() {
        if (targetView == null) {
            awaitingLayout = true;
            return;
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent == null) {
            awaitingLayout = true;
            return;
        }
        // The index is kept so the wrapper takes the target's exact place among its siblings.
        final int index = parent.indexOfChild(targetView);
        parent.removeView(targetView);
        wrapperLayout = new RelativeLayout(context);
        // 先放置父布局再修改布局
        ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
        // Fixes the params to the laid-out pixel size, so a wrap_content or match_parent target
        // keeps the size it had. This same params object becomes the wrapper's, and remove later
        // hands it back to the target.
        targetParams.width = targetView.getWidth();
        targetParams.height = targetView.getHeight();
        wrapperLayout.setLayoutParams(targetParams);
        parent.addView(wrapperLayout, index);
        // The target's params are replaced here, so its original params object stays with the
        // wrapper alone.
        wrapperLayout.addView(targetView, buildWrapperLayoutParams());
    }

    /**
     * Shrinks the target by shadowSize on each side that carries shadow and pins it away from
     * those sides, leaving free strips for the shadow views. RelativeLayout's default top-left
     * placement covers the modes whose shadow lies right or below. Example: a 200x100 target with
     * shadowSize 8 in mode 16 becomes 192x92, pinned right and bottom, with 8px free at the left
     * and top.
     */
    @NonNull
    private RelativeLayout.LayoutParams buildWrapperLayoutParams() {
        // 阴影位置: 1左 2上 4右 8下, 16左上 32右上 64右下 128左下, 256无右 512无下 1024无左 2048无上, 其他为四边
        int shadowMode = config.getShadowMode();
        RelativeLayout.LayoutParams targetParams;
        switch (shadowMode) {
            case 1:
            case 4:
                // 阴影在左时,使用右边对齐
                targetParams = new RelativeLayout.LayoutParams(
                        (int) (targetView.getWidth() - config.getShadowSize()),
                        targetView.getHeight());
                if (shadowMode == 1) {
                    targetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                }
                break;
            case 2:
            case 8:
                // 阴影在上时,使用下面对齐
                targetParams = new RelativeLayout.LayoutParams(
                        targetView.getWidth(),
                        (int) (targetView.getHeight() - config.getShadowSize()));
                if (shadowMode == 2) {
                    targetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }
                break;
            // Mode 16 pins right and bottom, and mode 32 pins left and bottom, so both leave
            // strips along the top and on the corner's side.
            case 16:
            case 32:
                targetParams = new RelativeLayout.LayoutParams(
                        (int) (targetView.getWidth() - config.getShadowSize()),
                        (int) (targetView.getHeight() - config.getShadowSize()));
                if (shadowMode == 16) {
                    targetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                } else {
                    targetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                }
                targetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                break;
            // Mode 128 pins right and mode 64 keeps the top-left default, so both leave strips
            // along the bottom and on the corner's side.
            case 128:
            case 64:
                targetParams = new RelativeLayout.LayoutParams(
                        (int) (targetView.getWidth() - config.getShadowSize()),
                        (int) (targetView.getHeight() - config.getShadowSize()));
                if (shadowMode == 128) {
                    targetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                }
                break;
            // Three-sided modes lose shadowSize on one side and twice that across the dimension
            // shadowed at both ends. 256 pins right, 1024 keeps left, and both center vertically;
            // 200x100 with size 8 gives 192x84.
            case 256:
            case 1024:
                targetParams = new RelativeLayout.LayoutParams(
                        (int) (targetView.getWidth() - config.getShadowSize()),
                        (int) (targetView.getHeight() - config.getShadowSize() * 2));
                if (shadowMode == 256) {
                    targetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                }
                targetParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                break;
            // 512 pins bottom, 2048 keeps top, and both center horizontally; 200x100 with size 8
            // gives 184x92.
            case 512:
            case 2048:
                targetParams = new RelativeLayout.LayoutParams(
                        (int) (targetView.getWidth() - config.getShadowSize() * 2),
                        (int) (targetView.getHeight() - config.getShadowSize()));
                if (shadowMode == 512) {
                    targetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }
                targetParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                break;
            // Every other mode, 4096 included, is treated as four-sided: the same example gives
            // 184x84, centered.
            default:
                targetParams = new RelativeLayout.LayoutParams(
                        (int) (targetView.getWidth() - config.getShadowSize() * 2),
                        (int) (targetView.getHeight() - config.getShadowSize() * 2));
                // 居中时,居中显示
                targetParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                break;
        }
        return targetParams;
    }

    @Override
    public void remove() {
        if (wrapperLayout == null) {
            return;
        }
        // Reverses wrapTarget: the target leaves the wrapper and takes the wrapper's index in the
        // grandparent with the wrapper's params, which hold the wrapped pixel size. The shadow
        // views leave the hierarchy together with the wrapper.
        wrapperLayout.removeView(targetView);
        ViewGroup parent = (ViewGroup) wrapperLayout.getParent();
        int index = parent.indexOfChild(wrapperLayout);
        parent.removeView(wrapperLayout);
        targetView.setLayoutParams(wrapperLayout.getLayoutParams());
        parent.addView(targetView, index);
        if (config.getBackgroundColor() != 0) {
            targetView.setBackgroundDrawable(originalBackground);
        }
        // Cleared so that a second remove returns early, and so setShadowAlpha and the add methods
        // treat the target as unwrapped.
        wrapperLayout = null;
    }

    @Override
    public void hide() {
        // 仅仅不显示阴影就行
        setShadowAlpha(0);
        // The target grows back to the wrapper's pixel size and covers the strips the hidden
        // shadows used; its alignment rules stay but move nothing at full size.
        ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
        if (wrapperLayout != null) {
            targetParams.width = wrapperLayout.getLayoutParams().width;
            targetParams.height = wrapperLayout.getLayoutParams().height;
        }
        targetView.setLayoutParams(targetParams);
        if (config.getBackgroundColor() != 0) {
            targetView.setBackgroundDrawable(originalBackground);
        }
    }

    @Override
    public void show() {
        // 重新显示阴影
        setShadowAlpha(1);
        // Recomputes the shrunk params, measured against the wrapper's size rather than the
        // target's current laid-out size.
        RelativeLayout.LayoutParams shownParams = buildWrapperLayoutParams();
        if (wrapperLayout != null) {
            // Example: with a wrapper 200 wide and shadowSize 8, a target at 200 after hide gives
            // 192 + 0, and a target still at 192 gives 184 + 8, so either way the result is 192.
            shownParams.width += wrapperLayout.getLayoutParams().width - targetView.getWidth();
            shownParams.height += wrapperLayout.getLayoutParams().height - targetView.getHeight();
        }
        targetView.setLayoutParams(shownParams);
        // Sets the configured color again, since hide put back the original background.
        if (config.getBackgroundColor() != 0 && targetView != null) {
            targetView.setBackgroundColor(config.getBackgroundColor());
        }
    }

    @Override
    public void refresh() {
        // 需要重新调整阴影布局,代码逻辑和目标视图进行初始化绑定的时候一致
        if (awaitingLayout) {
            awaitingLayout = false;
            wrapTarget();
            addAllShadows();
        }
    }

    @Override
    public void attach(View v) {
        this.targetView = v;
        awaitingLayout = true;
        // The background is swapped at once, before the target is wrapped.
        if (config.getBackgroundColor() != 0) {
            originalBackground = targetView.getBackground();
            targetView.setBackgroundColor(config.getBackgroundColor());
        }
        // 挂在目标视图上,并监听着布局的变化
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Changes only children that are shadow views, leaving the target in the same wrapper as it
     * is; before wrapping it does nothing.
     */
    private void setShadowAlpha(int alpha) {
        if (wrapperLayout != null) {
            int childCount = wrapperLayout.getChildCount();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                View child = wrapperLayout.getChildAt(childIndex);
                if (child instanceof EdgeShadowView || child instanceof CornerShadowView) {
                    child.setAlpha(alpha);
                }
            }
        }
    }

    /**
     * Edges go first and then corners, each added after the target, so they come later in the
     * wrapper's child order.
     */
    private void addAllShadows() {
        addEdgeShadows();
        addCornerShadows();
    }

    /**
     * A corner is added only where both neighbouring sides have shadow; the one builder is reused
     * and gets a new direction before each build.
     */
    private void addCornerShadows() {
        if (targetView == null) {
            return;
        }
        CornerShadowView.Builder builder = new CornerShadowView.Builder()
                .setContext(context)
                .setShadowColor(config.getShadowColor())
                .setShadowSize(config.getShadowSize())
                .setCornerRadius(config.getCornerRadius());
        if (config.hasLeftShadow() && config.hasTopShadow()) {
            addTopLeftCornerShadow(builder);
        }
        if (config.hasRightShadow() && config.hasTopShadow()) {
            addTopRightCornerShadow(builder);
        }
        if (config.hasRightShadow() && config.hasBottomShadow()) {
            addBottomRightCornerShadow(builder);
        }
        if (config.hasLeftShadow() && config.hasBottomShadow()) {
            addBottomLeftCornerShadow(builder);
        }
    }

    private void addEdgeShadows() {
        EdgeShadowView.Builder shapeBuilder = new EdgeShadowView.Builder()
                .setContext(context)
                .setShadowColor(config.getShadowColor())
                .setCornerRadius(config.getCornerRadius())
                .setShadowSize(config.getShadowSize());
        // Each enabled side gets one strip from the shared builder, which sets a new length and
        // direction on each call.
        if (config.hasLeftShadow()) {
            addLeftEdgeShadow(shapeBuilder);
        }
        if (config.hasTopShadow()) {
            addTopEdgeShadow(shapeBuilder);
        }
        if (config.hasRightShadow()) {
            addRightEdgeShadow(shapeBuilder);
        }
        if (config.hasBottomShadow()) {
            addBottomEdgeShadow(shapeBuilder);
        }
    }

    private void addLeftEdgeShadow(EdgeShadowView.Builder builder) {
        if (targetView == null) {
            return;
        }
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This runs in the same pass as wrapTarget, before any new layout, so getHeight still
        // returns the pre-wrap height, which equals the wrapper's height. With no rule, the strip
        // sits at the wrapper's left edge.
        float shadowHeight;
        if (config.getShadowMode() == 1) {
            // 放左边就是平铺整个高度
            shadowHeight = targetView.getHeight();
        } else if (config.getShadowMode() != 4096 && config.getShadowMode() != 256) {
            // 其余情况高度减去一个角的大小
            shadowHeight = targetView.getHeight() - config.getShadowSize() - config.getCornerRadius();
            if (config.getShadowMode() == 16 || config.getShadowMode() == 512) {
                // 上方有角时对齐到下方
                shadowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
        } else {
            // 两个角都展示，则高度需要减去两个角的大小
            shadowHeight = targetView.getHeight() - (config.getShadowSize() + config.getCornerRadius()) * 2;
            // Example: height 100, size 8 and radius 10 give 82 with one corner and 64 with two.
            shadowParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        }
        // A target too short for its corners gets no strip: a height of 30 with two corners gives
        // 30 - 36 = -6, so nothing is added.
        if (shadowHeight <= 0) {
            return;
        }
        EdgeShadowView shadowView = builder.setShadowLength(shadowHeight).setDirection(1).build();
        if (wrapperLayout == null) {
            // 可能断开链接就找不到了,所以得判断
            return;
        }
        wrapperLayout.addView(shadowView, shadowParams);
    }

    private void addRightEdgeShadow(EdgeShadowView.Builder builder) {
        if (targetView == null) {
            return;
        }
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the wrapper's right edge in every mode. 1024 trims both ends, and 32 or 512
        // pin the strip to the bottom, away from a top corner.
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        float shadowHeight;
        if (config.getShadowMode() == 4) {
            // 放右边就是平铺整个高度
            shadowHeight = targetView.getHeight();
        } else if (config.getShadowMode() != 4096 && config.getShadowMode() != 1024) {
            // 其余情况高度减去一个角的大小
            shadowHeight = targetView.getHeight() - config.getShadowSize() - config.getCornerRadius();
            if (config.getShadowMode() == 32 || config.getShadowMode() == 512) {
                // 上方有角时对齐到下方
                shadowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
        } else {
            // 两个角都展示，则高度需要减去两个角的大小
            shadowHeight = targetView.getHeight() - (config.getShadowSize() + config.getCornerRadius()) * 2;
            shadowParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        }
        if (shadowHeight <= 0) {
            return;
        }
        EdgeShadowView shadowView = builder.setShadowLength(shadowHeight).setDirection(4).build();
        if (wrapperLayout == null) {
            // 可能断开链接就找不到了,所以得判断
            return;
        }
        wrapperLayout.addView(shadowView, shadowParams);
    }

    private void addTopEdgeShadow(EdgeShadowView.Builder builder) {
        if (targetView == null) {
            return;
        }
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        float shadowWidth;
        // With no rule the strip starts at the wrapper's top-left. 512 trims both ends, and 16 or
        // 256 pin it right, away from a top-left corner.
        if (config.getShadowMode() == 2) {
            // 放上边就是平铺整个宽度
            shadowWidth = targetView.getWidth();
        } else if (config.getShadowMode() != 4096 && config.getShadowMode() != 512) {
            // 其余情况宽度减去一个角的大小
            shadowWidth = targetView.getWidth() - config.getShadowSize() - config.getCornerRadius();
            if (config.getShadowMode() == 16 || config.getShadowMode() == 256) {
                // 左边有角时对齐到右边
                shadowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }
        } else {
            // 两个角都展示，则宽度需要减去两个角的大小
            shadowWidth = targetView.getWidth() - (config.getShadowSize() + config.getCornerRadius()) * 2;
            shadowParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }
        if (shadowWidth <= 0) {
            return;
        }
        EdgeShadowView shadowView = builder.setShadowLength(shadowWidth).setDirection(2).build();
        if (wrapperLayout == null) {
            // 可能断开链接就找不到了,所以得判断
            return;
        }
        wrapperLayout.addView(shadowView, shadowParams);
    }

    private void addBottomEdgeShadow(EdgeShadowView.Builder builder) {
        if (targetView == null) {
            return;
        }
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 靠底对齐
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        float shadowWidth;
        // 2048 trims both ends, and 128 or 256 pin the strip right, away from a bottom-left
        // corner.
        if (config.getShadowMode() == 8) {
            // 放下边就是平铺整个宽度
            shadowWidth = targetView.getWidth();
        } else if (config.getShadowMode() != 4096 && config.getShadowMode() != 2048) {
            // 其余情况宽度减去一个角的大小
            shadowWidth = targetView.getWidth() - config.getShadowSize() - config.getCornerRadius();
            if (config.getShadowMode() == 128 || config.getShadowMode() == 256) {
                // 左边有角时对齐到右边
                shadowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }
        } else {
            // 两个角都展示，则宽度需要减去两个角的大小
            shadowWidth = targetView.getWidth() - (config.getShadowSize() + config.getCornerRadius()) * 2;
            shadowParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }
        if (shadowWidth <= 0) {
            return;
        }
        EdgeShadowView shadowView = builder.setShadowLength(shadowWidth).setDirection(8).build();
        if (wrapperLayout == null) {
            // 可能断开链接就找不到了,所以得判断
            return;
        }
        wrapperLayout.addView(shadowView, shadowParams);
    }

    private void addTopLeftCornerShadow(CornerShadowView.Builder builder) {
        CornerShadowView shadowView = builder.setDirection(16).build();
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Each corner view is pinned to one corner of the wrapper by two parent-alignment rules;
        // unlike the edges, it has no length to trim and no target check.
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        if (wrapperLayout == null) {
            // 可能断开链接就找不到了,所以得判断
            return;
        }
        wrapperLayout.addView(shadowView, shadowParams);
    }

    private void addTopRightCornerShadow(CornerShadowView.Builder builder) {
        CornerShadowView shadowView = builder.setDirection(32).build();
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the wrapper's top-right corner, the strip freed by pinning the target left or
        // centering it.
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        if (wrapperLayout == null) {
            // 可能断开链接就找不到了,所以得判断
            return;
        }
        wrapperLayout.addView(shadowView, shadowParams);
    }

    private void addBottomRightCornerShadow(CornerShadowView.Builder builder) {
        CornerShadowView shadowView = builder.setDirection(64).build();
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the wrapper's bottom-right corner.
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        if (wrapperLayout == null) {
            // 可能断开链接就找不到了,所以得判断
            return;
        }
        wrapperLayout.addView(shadowView, shadowParams);
    }

    private void addBottomLeftCornerShadow(CornerShadowView.Builder builder) {
        CornerShadowView shadowView = builder.setDirection(128).build();
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the wrapper's bottom-left corner.
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        if (wrapperLayout == null) {
            // 可能断开链接就找不到了,所以得判断
            return;
        }
        wrapperLayout.addView(shadowView, shadowParams);
    }

}
