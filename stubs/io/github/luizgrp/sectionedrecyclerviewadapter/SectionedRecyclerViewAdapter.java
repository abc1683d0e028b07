// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter (library not served):
// one RecyclerView adapter over its sections in insertion order, each a header row (if any) then its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    // Each added section gets its own view types, so a holder made by one section is never bound by another.
    private final LinkedHashMap<Section, Integer> viewTypeBase = new LinkedHashMap<>();
    private int nextKey = 0;

    public String addSection(Section section) {
        // Tags are "section_" plus a running count here, while the library's addSection returns a
        // random UUID tag.
        String tag = "section_" + nextKey;
        sections.put(tag, section);
        // Sections dropped from the map (sections.clear()) lose their view types here.
        viewTypeBase.keySet().retainAll(sections.values());
        // Two view types per section here, an even one for the header and an odd one for items;
        // the library reserves six, adding footer, loading, failed and empty.
        viewTypeBase.put(section, nextKey * 2);
        nextKey++;
        return tag;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                Integer base = viewTypeBase.get(section);
                boolean header = section.hasHeader() && position == start;
                return base + (header ? 0 : 1);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sectionOfViewType(viewType);
        boolean header = viewType % 2 == 0;
        int layout = header ? section.headerResourceId : section.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int inSection = position - start;
                if (section.hasHeader()) {
                    if (inSection == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    inSection--;
                }
                section.onBindItemViewHolder(holder, inSection);
                return;
            }
            start += total;
        }
    }

    private Section sectionOfViewType(int viewType) {
        int base = viewType - viewType % 2;
        for (Map.Entry<Section, Integer> entry : viewTypeBase.entrySet()) {
            if (entry.getValue() == base) return entry.getKey();
        }
        throw new IllegalStateException("No section for view type " + viewType);
    }
}
