/*
 * Stand-in for the media selector library's entry point: its engines and styles,
 * the Intent that starts its picking screen, and what that screen hands back.
 */
package net.apicloud.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.List;

import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaType;
import net.apicloud.selector.engines.ImageEngine;

public class SelectorHelper {
    static ImageEngine imageEngine;
    public static final TextEngine textEngine = new TextEngine();
    public static final StyleEngine styleEngine = new StyleEngine();

    public static void init(ImageEngine engine) {
        imageEngine = engine;
    }

    @SuppressWarnings("unchecked")
    public static List<Media> getMediaDataFromIntent(Intent data) {
        return (List<Media>) data.getSerializableExtra("media");
    }

    public static boolean getMediaIsOriginalImage(Intent data) {
        return data.getBooleanExtra("original", false);
    }

    public static class TextEngine {
        String submitText, maxHint;

        public void setSubmitText(String text) {
            submitText = text;
        }

        public void setMaxHint(String hint) {
            maxHint = hint;
        }
    }

    public static class StyleEngine {
        int bg, textColor, selectColor, selectTextColor, submitBg, navBg, bottomBg;
        boolean showOriginal;

        public void setBg(String color) {
            bg = Color.parseColor(color);
        }

        public void setTextColor(String color) {
            textColor = Color.parseColor(color);
        }

        public void setSelectStyle(Context context, String color) {
            selectColor = Color.parseColor(color);
        }

        public void setSelectTextColor(String color) {
            selectTextColor = Color.parseColor(color);
        }

        public void setSubmitBgStyle(String color) {
            submitBg = Color.parseColor(color);
        }

        public void setNavBgColor(String color) {
            navBg = Color.parseColor(color);
        }

        public void setBottomBgColor(String color) {
            bottomBg = Color.parseColor(color);
        }

        public void isShowOriginal(boolean show) {
            showOriginal = show;
        }
    }

    public static class Builder {
        private int chooseSize = 9, style;
        private MediaType mediaType = MediaType.ALL;

        public Builder setChooseSize(int size) {
            chooseSize = size;
            return this;
        }

        public Builder setMediaType(MediaType type) {
            mediaType = type;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder build() {
            return this;
        }

        public Intent getIntent(Activity activity) {
            return new Intent(activity, SelectorActivity.class).putExtra("size", chooseSize)
                    .putExtra("type", mediaType).putExtra("style", style);
        }
    }
}
