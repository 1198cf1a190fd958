// Stand-in for SectionAdapter of the SectionedRecyclerViewAdapter library (not served).
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** Translates a section's item positions to adapter positions and notifies the adapter. */
public final class SectionAdapter {
    private final SectionedRecyclerViewAdapter sectionedAdapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter sectionedAdapter, Section section) {
        this.sectionedAdapter = sectionedAdapter;
        this.section = section;
    }

    public int getSectionPosition() {
        return sectionedAdapter.getSectionPosition(section);
    }

    public int getPositionInAdapter(int position) {
        return getSectionPosition() + (section.hasHeader() ? 1 : 0) + position;
    }

    public void notifyItemRangeInserted(int position, int count) {
        sectionedAdapter.notifyItemRangeInserted(getPositionInAdapter(position), count);
    }

    public void notifyItemRangeRemoved(int position, int count) {
        sectionedAdapter.notifyItemRangeRemoved(getPositionInAdapter(position), count);
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        sectionedAdapter.notifyItemMoved(getPositionInAdapter(fromPosition), getPositionInAdapter(toPosition));
    }

    public void notifyItemRangeChanged(int position, int count, Object payload) {
        sectionedAdapter.notifyItemRangeChanged(getPositionInAdapter(position), count, payload);
    }
}
