/*
 * Immutable record of a glyph's shape groups, character, size, font family and label, with a hash
 * built only from character, label and family.
 */
package app.util2;

import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

public class Glyph {
    public final List<ShapeGroup> components;
    public final char character;
    public final double uSize;
    public final String family;
    public final String label;

    // The third argument is accepted but not stored.
    public Glyph(List<ShapeGroup> compList, char recodedChar, double u_offset, double u_size, String family, String label) {
        this.components = compList;
        this.character = recodedChar;
        this.uSize = u_size;
        this.family = family;
        this.label = label;
    }

    public static int combineHash(char recodedChar, String label, String family) {
        // For example, 'A' (65) with label "a" (97) and family "b" (98) gives (65*31+97)*31+98 =
        // 65570; overflow wraps silently, and a null label or family throws.
        int l = (recodedChar * 31 + label.hashCode()) * 31;
        return family.hashCode() + l;
    }

    @Override
    public int hashCode() {
        return combineHash(character, label, family);
    }
}
