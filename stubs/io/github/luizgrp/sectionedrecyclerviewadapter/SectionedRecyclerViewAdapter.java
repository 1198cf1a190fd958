// Stand-in for SectionedRecyclerViewAdapter of the SectionedRecyclerViewAdapter library (not served).
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A RecyclerView adapter made of sections shown one after another; two view types a section. */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Section> sections = new ArrayList<>();
    private final Map<Section, Integer> sectionViewTypes = new HashMap<>();
    private final Map<Section, SectionAdapter> sectionAdapters = new HashMap<>();
    private int viewTypeCount = 0;

    /**
     * Here each section takes no tag, returns nothing and gets two view types: header and item.
     * The library's addSection returns a generated tag and reserves six view types per section,
     * for header, footer, item, loading, failed and empty.
     */
    public void addSection(Section section) {
        sections.add(section);
        sectionViewTypes.put(section, viewTypeCount);
        viewTypeCount += 2;
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypes.clear();
        sectionAdapters.clear();
        viewTypeCount = 0;
    }

    public SectionAdapter getAdapterForSection(Section section) {
        if (!sections.contains(section)) {
            throw new IllegalArgumentException("Invalid section");
        }
        SectionAdapter adapter = sectionAdapters.get(section);
        if (adapter == null) {
            adapter = new SectionAdapter(this, section);
            sectionAdapters.put(section, adapter);
        }
        return adapter;
    }

    int getSectionPosition(Section section) {
        int start = 0;
        for (Section s : sections) {
            if (s == section) {
                return start;
            }
            start += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Invalid section");
    }

    @Override
    public int getItemCount() {
        // Every section counts here, with only its header and items. The library leaves out
        // sections set invisible and also counts footer rows and state rows, which this stub
        // lacks.
        int count = 0;
        for (Section s : sections) {
            count += s.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section s : sections) {
            int total = s.getSectionItemsTotal();
            if (position < start + total) {
                int type = sectionViewTypes.get(s);
                return s.hasHeader() && position == start ? type : type + 1;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Map.Entry<Section, Integer> entry : sectionViewTypes.entrySet()) {
            Section s = entry.getKey();
            if (viewType == entry.getValue()) {
                return s.getHeaderViewHolder(inflate(s.getHeaderResourceId(), parent));
            } else if (viewType == entry.getValue() + 1) {
                return s.getItemViewHolder(inflate(s.getItemResourceId(), parent));
            }
        }
        throw new IllegalArgumentException("Invalid viewType " + viewType);
    }

    private View inflate(Integer layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int start = 0;
        for (Section s : sections) {
            int total = s.getSectionItemsTotal();
            if (position < start + total) {
                int inSection = position - start;
                if (s.hasHeader()) {
                    if (inSection == 0) {
                        s.onBindHeaderViewHolder(holder);
                        return;
                    }
                    inSection--;
                }
                s.onBindItemViewHolder(holder, inSection, payloads);
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
