/*
 * Re-exports styleable arrays and their index constants for views that read their XML attributes.
 * A view passes one of the int[] arrays to obtainStyledAttributes, then reads entries of the
 * returned TypedArray with the matching index constants, which are positions in that array rather
 * than attribute ids.
 */
package app.strings;

/**
 * Attribute ids and styleable groups by the names the code uses; each points at the one of that name in res/.
 */
public final class StyleAttrs {
    /**
     * The array field refers to the very array in R.styleable, not a copy, so writing into it
     * would change it for every reader; the PriceView_ constants that follow are valid only with
     * this array.
     */
    public static final int[] PriceView = R.styleable.PriceView;
    public static final int PriceView_size = R.styleable.PriceView_size;
    public static final int PriceView_subtitle = R.styleable.PriceView_subtitle;
    public static final int PriceView_textColor = R.styleable.PriceView_textColor;
    public static final int PriceView_title = R.styleable.PriceView_title;
    /**
     * The StatefulTextInputLayout indexes belong to the TypedArray obtained with this array only;
     * using them with another group's TypedArray would read the wrong attribute.
     */
    public static final int[] StatefulTextInputLayout = R.styleable.StatefulTextInputLayout;
    public static final int StatefulTextInputLayout_counterText = R.styleable.StatefulTextInputLayout_counterText;
    public static final int StatefulTextInputLayout_focusableState = R.styleable.StatefulTextInputLayout_focusableState;
    public static final int StatefulTextInputLayout_hintText = R.styleable.StatefulTextInputLayout_hintText;
    public static final int StatefulTextInputLayout_labelText = R.styleable.StatefulTextInputLayout_labelText;
    public static final int StatefulTextInputLayout_placeholderValue = R.styleable.StatefulTextInputLayout_placeholderValue;
    public static final int StatefulTextInputLayout_prefixValue = R.styleable.StatefulTextInputLayout_prefixValue;
    public static final int StatefulTextInputLayout_strokeColor = R.styleable.StatefulTextInputLayout_strokeColor;
    public static final int StatefulTextInputLayout_suffixValue = R.styleable.StatefulTextInputLayout_suffixValue;
    public static final int StatefulTextInputLayout_supportText = R.styleable.StatefulTextInputLayout_supportText;
    public static final int StatefulTextInputLayout_tooltipMessage = R.styleable.StatefulTextInputLayout_tooltipMessage;
    public static final int[] StatusCardView = R.styleable.StatusCardView;
    public static final int StatusCardView_flag = R.styleable.StatusCardView_flag;
    public static final int StatusCardView_icon = R.styleable.StatusCardView_icon;
    public static final int StatusCardView_primary = R.styleable.StatusCardView_primary;
    public static final int StatusCardView_subtitle = R.styleable.StatusCardView_subtitle;
    public static final int StatusCardView_title = R.styleable.StatusCardView_title;
    public static final int StatusCardView_value = R.styleable.StatusCardView_value;
    public static final int[] TextAppearance = R.styleable.TextAppearance;
    /**
     * TextAppearance_android_fontFamily indexes the platform fontFamily attribute within the
     * TextAppearance group.
     */
    public static final int TextAppearance_android_fontFamily = R.styleable.TextAppearance_android_fontFamily;
    public static final int[] TitledToggleView = R.styleable.TitledToggleView;
    public static final int TitledToggleView_checked = R.styleable.TitledToggleView_checked;
    public static final int TitledToggleView_title = R.styleable.TitledToggleView_title;
    /**
     * imageWebViewStyle, unlike the rest, is an attribute id from R.attr, usable as a defStyleAttr
     * rather than as an index into a styleable array.
     */
    public static final int imageWebViewStyle = R.attr.imageWebViewStyle;

    private StyleAttrs() {}
}
