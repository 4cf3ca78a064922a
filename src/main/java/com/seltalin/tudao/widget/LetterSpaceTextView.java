/*
 * Text view that keeps the caller's text unchanged in originalText and draws it itself, character
 * by character. It supports letter spacing, line spacing, horizontal or vertical flow, a start
 * corner and alignment. setText also hands TextView a spaced-out copy, with non-breaking spaces
 * between characters widened by ScaleXSpan, but onDraw never calls super, so the visible glyphs
 * come only from drawFont. drawFont resets the cursor fields x and y, then walks the text, drawing
 * each character and calling setNextWord to advance or setNextLine to wrap. Both helpers read
 * deltSpace and deltLine, which are computed at the start of each draw.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

public class LetterSpaceTextView extends androidx.appcompat.widget.AppCompatTextView {

    public LetterSpaceTextView( Context context) {
        super(context);
    }

    public LetterSpaceTextView( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpaceTextView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 文本宽度与字号的倍数
    private float wordSpaceScale = 0f;
    // 行宽
    private float lineSpaceScale = 0f;
    // 行排列方向
    private boolean isHorizontal = true;
    // 起始方向
    private boolean fromTop = true;
    // 起始方向
    private boolean fromLeft = true;
    // 单个字左右间隔和的最大值
    private int MAX_LETTER_SPACE = 21;

    /**
     * Distance between consecutive line origins, recomputed in drawFont from lineSpaceScale and
     * the text size.
     */
    private float deltLine; // 行间距
    /**
     * Extra gap added after each character, recomputed in drawFont from wordSpaceScale.
     */
    private float deltSpace; // 文字间距
    private CharSequence originalText;
    private String textAlign = "left";
    /**
     * x and y are the drawing cursor shared by drawFont, setNextLine and setNextWord; each draw
     * sets them afresh before the first character.
     */
    float x = 0f; // 初始绘制点x坐标
    float y = 0f; //初始绘制点y坐标
    /**
     * Width of the character being drawn, used by setNextWord as the step past it.
     */
    private float currentWidth; // 当前字符宽度

    public float getSpaceScale() {
        return wordSpaceScale;
    }


    public void setWordSpaceScale(float space) {
        this.wordSpaceScale = space;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes an empty string, so after any setText call getText and drawFont see a
        // non-null value.
        this.originalText = text == null ? "" : text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return originalText;
    }

    private void applySpacing() {
        if (originalText == null) {
            return;
        }
        // Create the spannable
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            // 在每个字符后添加一个空格，最后一个除外
            if (i + 1 < originalText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        // With wordSpaceScale 0.5 the inserted spaces are scaled by (0.5*21 - 1)/10 = 0.95. A
        // one-character text gets no spaces and no span.
        float scale = (builder.toString().length() > 1) ? ((wordSpaceScale * MAX_LETTER_SPACE - 1) / 10) : 0f;
        if (builder.toString().length() > 1) {
            // Odd indices are exactly the inserted spaces, since the builder alternates character,
            // space, character.
            for (int j = 1; j < builder.toString().length(); j += 2) {
                finalText.setSpan(new ScaleXSpan(scale), j, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

    /**
     * This setter and the line, direction and align setters below only store values; the new
     * layout appears on the next draw.
     */
    public void setTextDirection(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setLineSpaceScale(float line) {
        this.lineSpaceScale = line;
    }

    /**
     * 0 starts lines from the left; any other value starts them from the right. setTextTopBottom
     * maps 0 to top the same way.
     */
    public void setTextLeftRight(int pos) {
        switch (pos) {
            case 0:
                this.fromLeft = true;
                break;
            default:
                this.fromLeft = false;
                break;
        }
    }

    public void setTextTopBottom(int pos) {
        switch (pos) {
            case 0:
                this.fromTop = true;
                break;
            default:
                this.fromTop = false;
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawFont(canvas);
    }

    /**
     * 初始化下一行起始坐标,计算当前行将要绘制的字符宽度和下一行起始坐标
     *
     * @param indexOfCurrentWord 基于当前字符基础行换行,当前字符index
     */
    private void setNextLine(int indexOfCurrentWord) {
        // 判断是否已是文字结尾
        float widthOfNextWord = 0;
        // Width of the character that will start the next line, or 0 at the end of the text.
        if (indexOfCurrentWord < originalText.length() - 1) {
            widthOfNextWord = getPaint().measureText(originalText, indexOfCurrentWord + 1, indexOfCurrentWord + 2);
        }
        // indexOf returns -1 when no newline follows,
        // so the line then runs to the end of the text.
        int indexOfLineTail = originalText.toString().indexOf("\n", indexOfCurrentWord + 1);
        if (indexOfLineTail <= indexOfCurrentWord) {
            indexOfLineTail = originalText.length();
        }
        // Line width is the glyph widths from the next character to the line end, plus one
        // deltSpace per character. For example, 4 characters totalling 160 with deltSpace 10 give
        // 200.
        float widthOfCurrentLine = getPaint().measureText(originalText, indexOfCurrentWord + 1, indexOfLineTail) + deltSpace * (indexOfLineTail > indexOfCurrentWord ? (indexOfLineTail - indexOfCurrentWord - 1) : 0);

        // 初始化下一行游标坐标点
        if (isHorizontal) {
            x = fromLeft ? 0.0f : (getMeasuredWidth() - widthOfNextWord);
            y = fromTop ? (y + deltLine) : (y - deltLine);
            // Free room on the line, less a 5-pixel margin. With a 300-pixel view and a 195-pixel
            // line it is 100, so flowing from the left, center starts at 50 and right at 100.
            // Without free room the start stays at the edge.
            float scaleWidth = getMeasuredWidth() - widthOfCurrentLine - 5;
            if (scaleWidth > 0) {
                if ("right".equals(textAlign)) {
                    x = fromLeft ? scaleWidth : (getMeasuredWidth() - widthOfNextWord);
                } else if ("center".equals(textAlign)) {
                    x = fromLeft ? (scaleWidth / 2) : (getMeasuredWidth() - widthOfNextWord - scaleWidth / 2);
                } else {
                    x = fromLeft ? 0 : (getMeasuredWidth() - widthOfNextWord - scaleWidth);
                }
            }
        } else {
            // In vertical flow a line is a column: x moves one deltLine per column, and y restarts
            // at the top or bottom edge, offset by alignment within the free height.
            x = fromLeft ? (x + deltLine) : (x - deltLine);
            y = fromTop ? widthOfNextWord : getMeasuredHeight();
            float scaleWidth = getMeasuredHeight() - widthOfCurrentLine;
            if (scaleWidth > 0) {
                if ("right".equals(textAlign)) {
                    y = fromTop ? (scaleWidth + widthOfNextWord) : getMeasuredHeight();
                } else if ("center".equals(textAlign)) {
                    y = fromTop ? (scaleWidth / 2 + widthOfNextWord) : (getMeasuredHeight() - scaleWidth / 2);
                } else {
                    y = fromTop ? widthOfNextWord : (getMeasuredHeight() - scaleWidth);
                }
            }
        }

    }

    /**
     * 获取并设置下一个字符起初坐标点
     *
     * @param indexOfCurrentWord 当前字符
     */
    private void setNextWord(int indexOfCurrentWord) {
        // 当前还有字符，如果当前行文字至结尾，自动换行
        if (originalText.length() > indexOfCurrentWord + 1) {
            // A following newline is left to drawFont, which calls setNextLine when it reaches it,
            // so the cursor is not moved twice.
            if (originalText.charAt(indexOfCurrentWord + 1) == '\n') {
                return;
            }
            float widthOfNextWord = getPaint().measureText(String.valueOf(originalText.charAt(indexOfCurrentWord + 1)));
            // step clears the current glyph and step2 clears the next one; which applies depends
            // on whether, in that direction, the cursor marks a glyph's leading or trailing edge.
            float step = currentWidth + deltSpace;
            float step2 = widthOfNextWord + deltSpace;

            if (isHorizontal) { // 针对多行横向排列
                x = fromLeft ? x + step : x - step2;
                // 在左且大于右；在右且小于左
                if ((fromLeft && x + widthOfNextWord > getMeasuredWidth()) || (!fromLeft && x < 0)) {
                    setNextLine(indexOfCurrentWord);
                }
            } else {
                y = fromTop ? y + step2 : y - step;
                // 下一个字的右侧大于最大时;在底部且小于最小时
                if ((fromTop && y > getMeasuredHeight()) || (!fromTop && y - widthOfNextWord < 0)) {
                    setNextLine(indexOfCurrentWord);
                }
            }
        }
    }

    /**
     * The values right and center are recognised; any other string aligns like left.
     */
    public void setTextAlign(String align) {
        this.textAlign = align;
    }

    private void drawFont(Canvas canvas) {
        TextPaint textPaint = this.getPaint();
        // A negative offset of half the font's descent, applied to the cursor position when
        // drawing.
        float baseline = -textPaint.getFontMetrics().descent / 2; // 字符与基线的距离
        textPaint.setColor(getCurrentTextColor());
        // With textSize 40, lineSpaceScale 0.5 gives deltLine 80, and wordSpaceScale 0.25 gives
        // deltSpace 20.
        deltLine = (2 * lineSpaceScale + 1) * getTextSize();
        deltSpace = 2 * getTextSize() * wordSpaceScale;
        if (isHorizontal) {
            // Starts one deltLine before the first line because setNextLine(-1) below moves by
            // deltLine. Top-down text lands its first baseline at deltLine + baseline, bottom-up
            // text at height + baseline.
            y = fromTop ? baseline : getMeasuredHeight() + deltLine + baseline;
        } else {
            // Vertical flow starts at -deltLine (or the full width), so the first column lands at
            // x 0 (or width - deltLine).
            x = fromLeft ? -deltLine : getMeasuredWidth();
        }
        // Index -1 makes setNextLine measure the first line from character 0.
        setNextLine(-1);
        // 如果只有一个文字则不会换行
        for (int i = 0; i < originalText.length(); i++) {
            char charText = originalText.charAt(i);
            currentWidth = textPaint.measureText(String.valueOf(charText));
            if (charText == '\n') {
                setNextLine(i);
            } else if (charText >= '\u4e00' && charText <= '\u9fa5') {
                // Characters in the CJK ideograph range are drawn upright in either flow.
                canvas.drawText(String.valueOf(charText), x, y, textPaint);
                setNextWord(i);
            } else {
                if (isHorizontal) { // 针对多行横向排列
                    canvas.drawText(String.valueOf(charText), x, y, textPaint);
                    setNextWord(i);
                } else {
                    // Other characters in vertical flow are drawn on a canvas rotated 90 degrees,
                    // so they lie sideways along the column. The swapped, negated coordinates map
                    // the cursor into the rotated space, and restore undoes the rotation before
                    // the next character.
                    canvas.save();
                    canvas.rotate(90);
                    canvas.drawText(String.valueOf(charText), y - currentWidth, -x + baseline, textPaint);
                    canvas.restore();
                    setNextWord(i);
                }
            }
        }
    }

}
