// Stand-in for com.view.jameson.library (card gallery RecyclerView) CardAdapterHelper: the adapter-side sizing and
// spacing of the cards, done by the project's HorizontalItemSpacer in the same package.
package com.view.jameson.library;

import android.view.View;
import android.view.ViewGroup;

public class CardAdapterHelper extends HorizontalItemSpacer {

    /** Sizes a new card to the parent's width less the side padding and spacing. */
    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        fitItemWidth(parent, itemView);
    }

    /** Pads each card and gives the first and last ones the edge margins. */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        applyEdgeSpacing(itemView, position, itemCount);
    }
}
