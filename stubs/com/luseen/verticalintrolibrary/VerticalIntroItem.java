/*
 * Each Builder writes into one shared item, and build hands back that same item, so setter calls
 * made after build still change it.
 */
package com.luseen.verticalintrolibrary;

/** Stand-in for the Vertical-Intro library's item: one page's colours (resources), image and texts. */
public class VerticalIntroItem {
    int backgroundColor;
    int image;
    String title;
    String text;
    int titleColor;
    int textColor;
    int nextTextColor;
    float titleSize;
    float textSize;

    public static class Builder {
        private final VerticalIntroItem item = new VerticalIntroItem();

        public Builder backgroundColor(int color) {
            item.backgroundColor = color;
            return this;
        }

        public Builder image(int image) {
            item.image = image;
            return this;
        }

        public Builder title(String title) {
            item.title = title;
            return this;
        }

        public Builder text(String text) {
            item.text = text;
            return this;
        }

        public Builder titleColor(int color) {
            item.titleColor = color;
            return this;
        }

        public Builder textColor(int color) {
            item.textColor = color;
            return this;
        }

        public Builder nextTextColor(int color) {
            item.nextTextColor = color;
            return this;
        }

        public Builder titleSize(float size) {
            item.titleSize = size;
            return this;
        }

        public Builder textSize(float size) {
            item.textSize = size;
            return this;
        }

        public VerticalIntroItem build() {
            return item;
        }
    }
}
