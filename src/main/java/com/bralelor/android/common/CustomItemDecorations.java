/*
 * Per-item offsets come from four spacing values, a list shape, an edge flag and a span count,
 * which only Builder can supply; build copies them in and getItemOffsets reads them for each item
 * by its adapter position.
 */
package com.bralelor.android.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between RecyclerView items for the three list shapes the screens use. The outer edges
 * get spacing only when edgeBoth is set, so a list can run flush to the screen edge.
 */
public class CustomItemDecorations extends RecyclerView.ItemDecoration {

    public enum DecorationType {
        LINEAR_HORIZONTAL, LINEAR_VERTICAL, GRID_HORIZONTAL
    }

    private int left;
    private int top;
    private int right;
    private int bottom;
    private DecorationType decorationType;
    private boolean edgeBoth;
    private int spanCount;

    private CustomItemDecorations(Builder builder) {
        left = builder.left;
        top = builder.top;
        right = builder.right;
        bottom = builder.bottom;
        decorationType = builder.decorationType;
        edgeBoth = builder.edgeBoth;
        // At least 1, since the grid case divides by spanCount and takes the position modulo it.
        spanCount = Math.max(1, builder.spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position, such as one being removed, keep the offsets they came in
        // with.
        if (position == RecyclerView.NO_POSITION)
            return;

        boolean isFirst = position == 0;
        boolean isLast = position == state.getItemCount() - 1;

        switch (decorationType) {
            // With left 8 and three items, the left offsets are 0, 8, 8 with edgeBoth off and 8,
            // 8, 8 with it on, where only the last item also gets right.
            case LINEAR_HORIZONTAL:
                // Each item is spaced from the one before it; the outer edges only with edgeBoth.
                outRect.set(isFirst && !edgeBoth ? 0 : left, top, isLast && edgeBoth ? right : 0, bottom);
                break;
            case LINEAR_VERTICAL:
                // Left and right apply to every item, while top and bottom follow the same first
                // and last rule as the horizontal case.
                outRect.set(left, isFirst && !edgeBoth ? 0 : top, right, isLast && edgeBoth ? bottom : 0);
                break;
            case GRID_HORIZONTAL:
                // The column shares are split so every column ends up the same width.
                int column = position % spanCount;
                if (edgeBoth) {
                    // With spanCount 3 and left and right 12, columns 0, 1, 2 get left 12, 8, 4
                    // and right 4, 8, 12, so each column takes 16.
                    outRect.left = left - column * left / spanCount;
                    outRect.right = (column + 1) * right / spanCount;
                    // Top only on the first row, bottom on every row.
                    if (position < spanCount)
                        outRect.top = top;
                    outRect.bottom = bottom;
                } else {
                    // Same example without edges: left 0, 4, 8 and right 8, 4, 0, so each column
                    // takes 8 and the outer sides stay flush.
                    outRect.left = column * left / spanCount;
                    outRect.right = right - (column + 1) * right / spanCount;
                    // Top goes between rows only, never above the first row.
                    if (position >= spanCount)
                        outRect.top = top;
                }
                break;
        }
    }

    public static class Builder {
        private int left = 0;
        private int top = 0;
        private int right = 0;
        private int bottom = 0;
        /**
         * Defaults give a vertical list with no spacing and one column.
         */
        private DecorationType decorationType = DecorationType.LINEAR_VERTICAL;
        private boolean edgeBoth = false;
        private int spanCount = 1;

        public Builder setLeft(int left) {
            this.left = left;
            return this;
        }

        public Builder setTop(int top) {
            this.top = top;
            return this;
        }

        public Builder setRight(int right) {
            this.right = right;
            return this;
        }

        public Builder setBottom(int bottom) {
            this.bottom = bottom;
            return this;
        }

        public Builder setDecorationType(DecorationType decorationType) {
            this.decorationType = decorationType;
            return this;
        }

        public Builder setEdgeBoth(boolean edgeBoth) {
            this.edgeBoth = edgeBoth;
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public CustomItemDecorations build() {
            return new CustomItemDecorations(this);
        }
    }
}
