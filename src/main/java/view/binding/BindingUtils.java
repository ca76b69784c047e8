package view.binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups of the generated view bindings: a required view that is missing, or is of
 * another type, fails the binding with a message naming the field.
 */
public final class BindingUtils {

    public static View findRequiredView(View source, int id, String who) {
        // The id and field name are passed through, so a failure names the missing field.
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        // cls is the type the field expects; a view of another type fails the binding.
        return Utils.castView(view, id, who, cls);
    }
}
