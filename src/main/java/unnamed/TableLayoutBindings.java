/*
 * Data-binding adapters that set a TableLayout's stretch, shrink and collapse columns from
 * comma-separated index strings. parseColumnIndexes turns a string into a set of non-negative
 * indexes; stretch and shrink also accept a leading '*' meaning every column.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.widget.TableLayout;

import java.util.regex.Pattern;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TableLayoutBindings {
    /**
     * The collapse adapter updates only columns 0 to 19; higher indexes in the string have no
     * effect there.
     */
    public static final int MAX_COLUMNS = 20;

    /**
     * Splits on a comma together with whitespace around it, so "0, 2" yields "0" and "2".
     */
    public static Pattern separatorPattern = Pattern.compile("\\s*,\\s*");

    /**
     * Entries that are not integers or are negative are dropped, and null gives an empty array;
     * e.g. "0, 2,x,-1" yields keys 0 and 2, each true.
     */
    public static SparseBooleanArray parseColumnIndexes(CharSequence indexStrings) {
        SparseBooleanArray indexes = new SparseBooleanArray();
        if (indexStrings == null) {
            return indexes;
        }

        String[] columnIndexes = separatorPattern.split(indexStrings);

        for (String stringIndex : columnIndexes) {
            try {
                int index = Integer.parseInt(stringIndex);
                if (index >= 0) {
                    indexes.put(index, true);
                }
            } catch (NumberFormatException e) {
                // Ignore
            }
        }

        return indexes;
    }

    @BindingAdapter(value = "android:stretchColumns")
    public static void setStretchColumns(TableLayout layout, CharSequence stretchIndexes) {
        // Only the first character is checked, so "*" or "*,1" stretches all columns; otherwise
        // stretch-all is turned off and each listed column is made stretchable.
        if (stretchIndexes != null && stretchIndexes.length() > 0 && stretchIndexes.charAt(0) == '*') {
            layout.setStretchAllColumns(true);
        } else {
            layout.setStretchAllColumns(false);
            SparseBooleanArray columns = parseColumnIndexes(stretchIndexes);
            final int count = columns.size();
            for (int i = 0; i < count; i++) {
                final int index = columns.keyAt(i);
                final boolean stretch = columns.valueAt(i);
                if (stretch) {
                    layout.setColumnStretchable(index, stretch);
                }
            }
        }
    }

    @BindingAdapter(value = "android:shrinkColumns")
    public static void setShrinkColumns(TableLayout layout, CharSequence shrinkIndexes) {
        // Same rule as stretching: a leading '*' shrinks every column, otherwise each listed index
        // is made shrinkable.
        if (shrinkIndexes != null && shrinkIndexes.length() > 0 && shrinkIndexes.charAt(0) == '*') {
            layout.setShrinkAllColumns(true);
        } else {
            layout.setShrinkAllColumns(false);
            SparseBooleanArray columns = parseColumnIndexes(shrinkIndexes);
            final int count = columns.size();
            for (int i = 0; i < count; i++) {
                final int index = columns.keyAt(i);
                final boolean shrink = columns.valueAt(i);
                if (shrink) {
                    layout.setColumnShrinkable(index, shrink);
                }
            }
        }
    }

    @BindingAdapter(value = "android:collapseColumns")
    public static void setCollapseColumns(TableLayout layout, CharSequence collapseIndexes) {
        // Each of the first MAX_COLUMNS columns is set collapsed exactly when listed, changed only
        // if its state differs; a null or empty string expands them all.
        SparseBooleanArray columns = parseColumnIndexes(collapseIndexes);

        for (int i = 0; i < MAX_COLUMNS; i++) {
            boolean isCollapsed = columns.get(i, false);
            if (isCollapsed != layout.isColumnCollapsed(i)) {
                layout.setColumnCollapsed(i, isCollapsed);
            }
        }
    }
}
