/*
 * Holds one suggestion row, styling its title TextView once at creation and filling text and an
 * accessibility description on each bind. Styling reads a fixed style resource through a
 * TypedArray. Margin attributes become item-view padding and padding attributes become text
 * padding, and then background, tint, text size, color and typeface are applied. Binding sets the
 * text and then decides gravity after layout: single-line text is centered, and wrapped text is
 * aligned to the start.
 */
package nu.drararex.android.view.compose.suggestion;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.strings.StringLookup;

import nu.drararex.android.R;

import styling.DpConverter;

/**
 * One suggestion row. Each new holder reads its style once, from DrararexSuggestionViewStyle.
 */
public final class SuggestionViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;

    public SuggestionViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title_text_view);

        applyStyle();
    }

    private void applyStyle() {
        // Attributes come from a fixed style resource rather than from XML attrs, so every row
        // gets the same look.
        TypedArray typedArray = getContext().obtainStyledAttributes(R.style.DrararexSuggestionViewStyle, R.styleable.DrararexSuggestionView);
        titleView.setBackground(DpConverter.getDrawable(getContext(), typedArray, R.styleable.DrararexComposeView_drararex_background));
        DpConverter.BackgroundTint.apply(titleView, typedArray, R.styleable.DrararexComposeView_drararex_background_tint_color);

        // Margin is applied as padding of the item view
        DpConverter.Spacing margin = DpConverter.getSpacing(typedArray,
                R.styleable.DrararexSuggestionView_drararex_margin,
                R.styleable.DrararexSuggestionView_drararex_margin_top,
                R.styleable.DrararexSuggestionView_drararex_margin_right,
                R.styleable.DrararexSuggestionView_drararex_margin_bottom,
                R.styleable.DrararexSuggestionView_drararex_margin_left
        );
        itemView.setPadding(margin.left, margin.top, margin.right, margin.bottom);

        DpConverter.Spacing padding = DpConverter.getSpacing(typedArray,
                R.styleable.DrararexSuggestionView_drararex_content_padding,
                R.styleable.DrararexSuggestionView_drararex_content_padding_top,
                R.styleable.DrararexSuggestionView_drararex_content_padding_right,
                R.styleable.DrararexSuggestionView_drararex_content_padding_bottom,
                R.styleable.DrararexSuggestionView_drararex_content_padding_left
        );
        titleView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        // The size is passed in raw pixels because it is already resolved to a dimension. The
        // default SP unit would scale it a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpConverter.getDimension(typedArray, R.styleable.DrararexSuggestionView_drararex_text_size));
        titleView.setTextColor(DpConverter.getColor(typedArray, R.styleable.DrararexSuggestionView_drararex_text_color));

        Typeface typeface = DpConverter.getFont(getContext(), typedArray, R.styleable.DrararexSuggestionView_drararex_font_family);
        int style = DpConverter.getFontStyle(typedArray, R.styleable.DrararexSuggestionView_drararex_font_style);
        // The style int is passed with the typeface so bold or italic is applied even when the
        // font lacks that variant.
        titleView.setTypeface(typeface, style);

        // Recycled only after the last read above, since a TypedArray must not be read once
        // recycled.
        typedArray.recycle();
    }

    /**
     * A view holder has no context of its own, so the item view's context is used.
     */
    private Context getContext() {
        return this.itemView.getContext();
    }



    public void bindText(String text) {
        titleView.setText(text);

        // Line count is only valid after layout, so the gravity check is posted to run once the
        // new text has been measured. Checking right after setText could see the previous text's
        // count.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                // Text wrapping to two or more lines is start-aligned and vertically centered. A
                // single line is centered both ways.
                if (titleView.getLineCount() > 1) {
                    titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                } else {
                    titleView.setGravity(Gravity.CENTER);
                }
            }
        });

        // The description joins the row text and the localized button word with looked-up strings,
        // and is read out in place of the plain text.
        String accessibilityString =
                titleView.getText() + StringLookup.get(18758) + getContext().getString(R.string.drararex_accessibility_button) + StringLookup.get(18759);

        titleView.setContentDescription(accessibilityString);
    }
}
