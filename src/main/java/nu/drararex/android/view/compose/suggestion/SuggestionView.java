/*
 * Frame layout that inflates a layout holding a RecyclerView and shows suggestions by installing a
 * fresh SuggestionAdapter whenever the list is set. The listener is captured when an adapter is
 * built. A call to setListener therefore reaches only adapters created after it, which means the
 * next setSuggestions call.
 */
package nu.drararex.android.view.compose.suggestion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.SuggestionListener;

import nu.drararex.android.R;

public final class SuggestionView extends FrameLayout {

    private SuggestionListener listener;

    private RecyclerView recyclerView;

    public SuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void resetAdapter() {
        recyclerView.setAdapter(new SuggestionAdapter(new ArrayList<>(), listener));
    }

    private void initView() {
        inflate(getContext(), R.layout.view_suggestion, this);
        recyclerView = findViewById(R.id.recycler_view);

        resetAdapter();
    }

    public void setListener(SuggestionListener listener) {
        this.listener = listener;
    }

    public void setSuggestions(List<String> suggestions) {
        // An empty list installs an adapter over a new empty ArrayList. A non-empty list is handed
        // to the adapter by reference, not copied.
        if (suggestions.isEmpty()) {
            resetAdapter();
        } else {
            recyclerView.setAdapter(new SuggestionAdapter(suggestions, listener));
        }
    }
}
