// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters and its Builder (library not served):
// the item layout and the optional header layout of a section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionParameters {
    public final int itemResourceId;
    public final Integer headerResourceId;

    public SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    /**
     * Fields are set directly here; the library's Builder sets them through methods and ends with
     * build().
     */
    public static class Builder {
        public int itemResourceId;
        public Integer headerResourceId;
    }
}
