// Stand-in for SectionParameters of the SectionedRecyclerViewAdapter library (not served).
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** The layouts of a section's rows; a null header layout means the section has no header. */
public final class SectionParameters {
    public final Integer itemResourceId;
    public final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;

        public Builder itemResourceId(int id) {
            this.itemResourceId = id;
            return this;
        }

        public Builder headerResourceId(int id) {
            this.headerResourceId = id;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
