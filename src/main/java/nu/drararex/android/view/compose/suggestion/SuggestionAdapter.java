/*
 * RecyclerView adapter over a list of suggestion strings. It inflates one row layout per holder
 * and binds the string at each position as the row text. A click on the row sends that string to
 * the listener. The list and listener are fixed at construction, so SuggestionView swaps in a
 * whole new adapter instead of changing the list.
 */
package nu.drararex.android.view.compose.suggestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import listener.SuggestionListener;

import nu.drararex.android.R;

public final class SuggestionAdapter extends RecyclerView.Adapter {

    private List suggestions;
    private SuggestionListener listener;

    SuggestionAdapter(List suggestions, SuggestionListener listener) {
        this.suggestions = suggestions;
        this.listener = listener;
    }

    public void bindSuggestion(SuggestionViewHolder holder, int position) {
        // Elements are cast to String, so a non-String entry throws ClassCastException at bind
        // time.
        final String suggestion = (String) suggestions.get(position);
        holder.bindText(suggestion);

        // Each bind sets a new click listener, replacing the one left from the holder's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSuggestionSelected(suggestion);
            }
        });
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View childView = inflater.inflate(R.layout.item_suggestion, parent, false);
        return new SuggestionViewHolder(childView);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSuggestion((SuggestionViewHolder)holder, position);
    }
}
