/*
 * Holds four shared Paint objects whose colours are set lazily from app resources. Callers pass a
 * context to applyColors before drawing. Until the first call with a non-null context, the paints
 * keep their default colour. A static flag records that the colours are set, so later calls return
 * without taking the lock.
 */
package app.ui2;
import com.belvolin.app.R;

import android.content.Context;
import android.graphics.Paint;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class ThemeColors {
    public static boolean colorsReady;
    @NotNull
    public static final ThemeColors instance = new ThemeColors();
    @NotNull
    public static final Paint whitePaint = new Paint();
    @NotNull
    public static final Paint accentPaint = new Paint();
    @NotNull
    public static final Paint dividerPaint = new Paint();
    @NotNull
    public static final Paint highlightPaint = new Paint();

    // Resolves the paint colours once, on the first call with a context.
    public final void applyColors(Context ctx) {
        // Checked once without the lock as a fast path, then again inside it, so two threads that
        // race in set the colours only once.
        if (!colorsReady && ctx != null) {
            synchronized (this) {
                if (!colorsReady) {
                    // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
                    whitePaint.setColor(-1);
                    accentPaint.setColor(ctx.getColor(R.color.colorAccent));
                    dividerPaint.setColor(ctx.getColor(R.color.divider));
                    highlightPaint.setColor(ctx.getColor(R.color.highlight));
                    colorsReady = true;
                }

                Unit unit = Unit.INSTANCE;
            }
        }

    }
}
