/*
 * Shows one ResourceTextModel as editable text on a scaled template, inside a single
 * LetterSpaceTextView child. setData copies the model's text, style and transform into the view
 * and seeds the gesture state, so it must run before any setter that reads mData. Style setters
 * change the child at once; those with isOperateAndDB write the model only when it is true, while
 * align, bold, italic and underline always write it. Touch handling drags the view or pinches it
 * to change scale and rotation; ACTION_UP commits the result, reports it to the SeltalinInterface
 * and stores it in the model. Layout changes go through mLayoutParams, which is captured in
 * onMeasure, so the view needs a FrameLayout parent and a measure pass before resizing or touch.
 */
package com.seltalin.tudao.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.seltalin.tudao.model.ResourceBaseModel;
import com.seltalin.tudao.model.ResourceTextModel;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.produce.SeltalinInterface;

import java.util.ArrayList;
import java.util.List;

public class ResourceTextView extends LinearLayout implements IResourceView{
    /**
     * Converts template units to screen pixels; setData sets it, and sizes, margins and touch
     * offsets are multiplied or divided by it.
     */
    protected float scalingRatioInit = 1.0f;
    private LetterSpaceTextView tv;
    private FrameLayout.LayoutParams mLayoutParams;

    private SeltalinInterface seltalinInterface;
    private ResourceTextModel mData;

    /**
     * 旋转角度
     */
    private float tempDegree;
    /**
     * 缩放比
     */
    private float tempScaleRatio;
    /**
     * X位移
     */
    private float tempOffsetX;
    /**
     * Y位移
     */
    private float tempOffsetY;

    /**
     * Values committed at the end of the last gesture; each new gesture measures its change from
     * these, while the temp fields hold the live values.
     */
    private float lastDegree;
    private float lastScaleRatio = 1.0f;
    private float lastOffsetX;
    private float lastOffsetY;

    /**
     * Finger distance and angle recorded on the first two-finger move; later moves are measured
     * against them.
     */
    private float originalDistance;
    private float originalDegree;
    /**
     * Position of the first finger at ACTION_DOWN, the origin for drag offsets.
     */
    private float pointX0;
    private float pointY0;

    private final int MODE_IDLE = 0;
    private final int MODE_TRANSLATE = 1;
    private final int MODE_SCALE = 2;
    private int currentMode = MODE_IDLE;
    private boolean isHorizontal = true;

    public CharSequence getText() {
        if(tv == null){
            return null;
        }
        return tv.getText();
    }

    /**
     * The child is created in init, so tv is set after any constructor. mData must already be set
     * by setData, because spacing is reapplied and written to the model along with the new value.
     */
    public void setText(String text) {
        if(tv == null){
            return;
        }
        tv.setText(text);

        setLineSpace(mData.getLineSpaceScale(),true);
        setWordSpace(mData.getWordSpaceScale(),true);
        mData.setValue(text);
    }

    private boolean isSelected;

    public void setViewSelected(boolean selected){
        isSelected = selected;
    }

    public boolean isViewSelected(){
        return isSelected;
    }

    public ResourceTextView(Context context) {
        super(context);
        init(context);
    }

    public ResourceTextView(Context context,AttributeSet attrs){
        super(context,attrs);
        init(context);
    }

    public ResourceTextView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);
        tv = new LetterSpaceTextView(context);
        // -1 is MATCH_PARENT, so the text child fills this layout on both axes.
        LinearLayout.LayoutParams lp = new LayoutParams(-1, -1);
        addView(tv, lp);
    }
    @Override
    public ResourceBaseModel getData() {
        return mData;
    }

    @Override
    public void setData(ResourceBaseModel data, float scale, SeltalinInterface seltalinInterface) {
        // The cast requires a ResourceTextModel; any other model type throws ClassCastException.
        mData = (ResourceTextModel)data;
        LogUtil.e(mData.toString());
        scalingRatioInit = scale;
        this.seltalinInterface = seltalinInterface;

        // Both temp and last fields start from the stored transform, so the first gesture
        // continues from the saved position instead of from zero.
        tempDegree = mData.getDegree();
        tempScaleRatio = mData.getScaleRatio();
        tempOffsetX = mData.getOffsetX();
        tempOffsetY = mData.getOffsetY();
        lastDegree = tempDegree;
        lastScaleRatio = tempScaleRatio;
        lastOffsetX = tempOffsetX;
        lastOffsetY = tempOffsetY;
        setRotation(tempDegree);
        tv.setText(mData.getValue());
        float fontSize = mData.getFontSize();
        // The model size is scaled to pixels and reduced by 0.85: a size of 20 at scale 1.5
        // becomes 25.5 px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * scale * 0.85f);

        List<Integer> fontColor = mData.getFontColor();
        // The list is ordered red, green, blue, alpha. With fewer than four entries the current
        // text colour stays.
        if (fontColor!=null && fontColor.size() >= 4){
            tv.setTextColor(Color.argb(fontColor.get(3),fontColor.get(0),fontColor.get(1),fontColor.get(2)));
        }

        setTextAlign(mData.getTextAlign());
        // Any non-zero direction counts as vertical.
        setTvDirection(mData.getTextDirection(),false);
        changeFont(mData.getFontName());

        setTextBold(mData.isBold());
        setTextItalic(mData.isItalic());
        setTextUnderline(mData.isUnderLine());

        // False here, so loading the model does not write the same spacing back into it.
        setLineSpace(mData.getLineSpaceScale(),false);
        setWordSpace(mData.getWordSpaceScale(),false);
    }

    /**
     * 根据字体名字，获取字库中对应字体，默认返回null
     * @param assets
     * @param name
     * @return
     */
    private Typeface getTypefaceByFontName(AssetManager assets, String name){
        if(TextUtils.isEmpty(name)){
            return null;
        }
        try{
            // Both the requested name and each asset name go through CommonUtil.getPureFontName,
            // and only the asset's part before its first dot is compared. If a name has no dot,
            // indexOf gives -1 and substring throws; the catch then ends the search and null is
            // returned.
            String pureFontName = CommonUtil.getPureFontName(name);
            String[] fonts= assets.list("fonts");
            for(String font : fonts){
                String tempFontName = CommonUtil.getPureFontName(font);
                int pos = tempFontName.indexOf(".");
                if(tempFontName.substring(0,pos).equals(pureFontName)){
                    return Typeface.createFromAsset(assets,"fonts/" + font);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据字体设置的比例（小于0，向上移动），设置文本框顶部的上边距
     * @param ratio
     * @return
     */
    private int getTopPaddingWithRatio(float ratio){
        // Measures the current text with the current paint. The result is negative for a positive
        // ratio, which moves the text up. A 40 px bounds height with ratio 0.15 gives a top
        // padding of -6; empty text gives 0.
        Rect rect = new Rect();
        String text = tv.getText().toString();
        tv.getPaint().getTextBounds(text, 0, text.length(), rect);
        return (int)(-rect.height()*ratio);
    }

    /**
     * Line spacing multiplier is 1 + scale * 2: a scale of 0.5 gives double spacing, 0 gives
     * normal.
     */
    private static final int MAX_LINE_SPACE = 2;

    private static final float SCALE_TOP_PADDING_SI_YUAN = 1.0f;
    private static final float SCALE_TOP_PADDING_SYSTEM = 0.15f;

    /**
     * 修改字体，找不到对应字体时使用PingFang-SC-Regular
     * @param name
     * @return
     */
    public boolean changeFont(String name){
        // Strips U+FEFF byte-order marks that would stop the name from matching an asset file.
        name = name.replace("\uFEFF","");
        Typeface tf;
        AssetManager mgr = getContext().getAssets();//得到AssetManager
        tf = getTypefaceByFontName(mgr,name);
        // Falls back to the PingFang asset. If that is missing too, setTypeface receives null and
        // the default typeface is used.
        if(tf == null){
            name = "PingFang-SC-Regular";
            tf = getTypefaceByFontName(mgr,name);
        }
        tv.setTypeface(tf);//设置字体
        int paddingTop = 0;
        // The padding is chosen by the name after fallback and measured after setTypeface, so it
        // uses the new font's metrics and the text already set. For that reason setData sets the
        // text before calling changeFont. Other fonts get no top padding.
        if(name.contains("SourceHanSansCN")){   //思源黑体
            paddingTop = getTopPaddingWithRatio(SCALE_TOP_PADDING_SI_YUAN);
        }else if(name.contains("PingFang-SC-Regular")){ //苹方常规体
            paddingTop = getTopPaddingWithRatio(SCALE_TOP_PADDING_SYSTEM);
        }
        tv.setPadding(0,paddingTop,0,0);
        return true;
    }

    /**
     * 获取推荐字体
     * @return
     */
    public String getRecommendFontName(){
        return mData.getFontName();
    }

    /**
     * 改变文字颜色
     * @param isOperateAndDB    :是否为操作并存储到DB中
     * @param values            :0：红，1：绿，2：蓝，3：透明度
     */
    public void changeTextColor(boolean isOperateAndDB,int... values){
        // Works on a copy so the model colour only changes when isOperateAndDB is true. values
        // fill from red onward; passing one value replaces only red.
        List<Integer> color = new ArrayList<>();
        color.addAll(mData.getFontColor());
        for(int i=0;i<values.length;i++){
            color.set(i, values[i]);
        }
        tv.setTextColor(Color.argb(color.get(3),color.get(0),color.get(1),color.get(2)));
        if(isOperateAndDB){
            mData.setFontColor(color);
        }
    }

    /**
     * 设置文字方向
     */
    public void setTvDirection(int direction, boolean isOperateAndDB){
        // Any non-zero direction is drawn vertically.
        isHorizontal = direction == 0;
        // Custom LetterSpaceTextView call taking a boolean, not the platform int text direction.
        tv.setTextDirection(isHorizontal);
        tv.invalidate();
        if(isOperateAndDB){
            mData.setTextDirection(direction);
        }
    }

    /**
     * 设置文字对齐方式
     * @param align ：left：居左，center：居中，right：居右
     */
    public void setTextAlign(String align){
        // An unknown value leaves the gravity unchanged but is still passed to the child and
        // stored in the model.
        if(TextUtils.isEmpty(align)){
            align = "left";
        }
        switch (align){
            case "left":
                tv.setGravity(Gravity.LEFT);
                break;
            case "center":
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case "right":
                tv.setGravity(Gravity.RIGHT);
                break;
        }
        tv.setTextAlign(align);
        tv.invalidate();
        mData.setTextAlign(align);
    }

    /**
     * 设置宽度
     */
    public void setWidth(int width,boolean isOperateAndDB){
        // The model keeps the unscaled width; the layout gets pixels, for example 200 at scale 1.5
        // gives 300 px. mLayoutParams must already be set by onMeasure.
        mLayoutParams.width = (int)(width*scalingRatioInit);
        setLayoutParams(mLayoutParams);
        invalidate();
        if(isOperateAndDB){
            mData.setWidth(width);
        }
    }

    /**
     * 设置高度
     */
    public void setHeight(int height,boolean isOperateAndDB){
        mLayoutParams.height = (int)(height*scalingRatioInit);
        setLayoutParams(mLayoutParams);
        invalidate();
        if(isOperateAndDB){
            mData.setHeight(height);
        }
    }

    /**
     * 设置左右边距
     */
    public void setTextLeftRight(int value,boolean isOperateAndDB){
        tv.setTextLeftRight(value);
        tv.invalidate();
        if(isOperateAndDB){
            mData.setTextLeftRight(value);
        }
    }

    /**
     * 设置上下边距
     */
    public void setTextTopBottom(int value,boolean isOperateAndDB){
        tv.setTextTopBottom(value);
        tv.invalidate();
        if(isOperateAndDB){
            mData.setTextTopBottom(value);
        }
    }

    /**
     * 设置字号
     * @param fontSize
     */
    public void setTextSize(int fontSize,boolean isOperateAndDB){
        Paint paint = tv.getPaint();
        paint.setAntiAlias(true);
        // The size is scaled by scalingRatioInit and the 0.85 factor, as in setData.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * scalingRatioInit * 0.85f);
        tv.invalidate();
        if(isOperateAndDB){
            mData.setFontSize(fontSize);
        }
    }

    /**
     * 设置文本加粗
     * @param isBold
     */
    public void setTextBold(boolean isBold){
        Paint paint = tv.getPaint();
        paint.setAntiAlias(true);
        paint.setFakeBoldText(isBold);
        tv.invalidate();
        mData.setBold(isBold);
    }

    /**
     * 设置文本斜体
     * @param isItalic
     */
    public void setTextItalic(boolean isItalic){
        Paint paint = tv.getPaint();
        paint.setAntiAlias(true);
        // Android draws a negative skew as a right-leaning slant, giving a fake italic.
        paint.setTextSkewX(isItalic ? -0.4f : 0);
        tv.invalidate();
        mData.setItalic(isItalic);
    }

    /**
     * 设置文本下划线
     * @param isUnderLine
     */
    public void setTextUnderline(boolean isUnderLine){
        Paint paint = tv.getPaint();
        paint.setAntiAlias(true);
        paint.setUnderlineText(isUnderLine);
        tv.invalidate();
        mData.setUnderLine(isUnderLine);
    }

    /**
     * 设置行间距
     * @param scale 行间距比例
     */
    public void setLineSpace(float scale,boolean isOperateAndDB){
        tv.setLineSpaceScale(scale);
        // Example: scale 0.25 gives a multiplier of 1.5 with no added extra spacing.
        tv.setLineSpacing(0, 1 + scale * MAX_LINE_SPACE);
        tv.invalidate();
        if(isOperateAndDB){
            mData.setLineSpaceScale(scale);
        }
    }

    /**
     * 设置字间距
     * @param scale 字间距比例
     */
    public void setWordSpace(float scale,boolean isOperateAndDB){
        tv.setWordSpaceScale(scale);
        tv.invalidate();
        if(isOperateAndDB){
            mData.setWordSpaceScale(scale);
        }
    }

    /**
     * 设置字体透明度
     * @param alpha ：透明度，取值范围0-255
     */
    public void setTextAlpha(int alpha,boolean isOperateAndDB){
        // Red, green and blue come from the model. When stored, the alpha changes inside the
        // model's own list.
        tv.setTextColor(Color.argb(alpha,mData.getFontColor().get(0),mData.getFontColor().get(1),mData.getFontColor().get(2)));
        if(isOperateAndDB){
            mData.getFontColor().set(3,alpha);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_POINTER_DOWN:
                currentMode = MODE_SCALE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Two pointers at pointer-up means one stays down; going idle keeps that remaining
                // finger from dragging the view.
                if(event.getPointerCount()==2){
                    currentMode = MODE_IDLE;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                pointX0 = event.getX();
                pointY0 = event.getY();
                currentMode = MODE_TRANSLATE;
                break;
            case MotionEvent.ACTION_MOVE:
                // This braceless if covers the whole one-pointer and multi-pointer block below, so
                // idle moves change nothing.
                if(currentMode != MODE_IDLE)
                if(event.getPointerCount() == 1){
                    if(currentMode == MODE_TRANSLATE){
                        // The offset is the committed offset plus movement since ACTION_DOWN, in
                        // template units like the model's offsets.
                        tempOffsetX = lastOffsetX + (event.getX() - pointX0) / scalingRatioInit;
                        tempOffsetY = lastOffsetY + (event.getY() - pointY0) / scalingRatioInit;
                    }else{
                        // A single pointer left over from a pinch stops the gesture instead of
                        // starting a drag from a stale origin.
                        currentMode = MODE_IDLE;
                    }
                }else{
                    float x = event.getX(1) - event.getX(0);
                    float y = event.getY(1) - event.getY(0);
                    // The first two-finger move only records the baseline; scale and rotation
                    // change from the next move on.
                    if(currentMode == MODE_TRANSLATE){
                        currentMode = MODE_SCALE;
                        originalDistance = getDistance(x,y);
                        originalDegree = getDegree(x,y,originalDistance);
                    }else{
                        float currentDistance = getDistance(x,y);
                        // Example: last ratio 1.0, fingers 200 px apart at start and 300 px now,
                        // gives 1.5.
                        tempScaleRatio = lastScaleRatio * currentDistance /originalDistance;

                        float currentDegree = getDegree(x,y,currentDistance);
                        // Example: the angle goes from 30 to 75 degrees with a last degree of 10,
                        // giving 55.
                        tempDegree = lastDegree  + currentDegree - originalDegree;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                lastOffsetX = tempOffsetX;
                lastOffsetY = tempOffsetY;
                lastScaleRatio = tempScaleRatio;
                lastDegree = tempDegree;

                pointX0 = 0;
                pointY0 = 0;

                // The model is written only when a listener exists; otherwise the values live just
                // in the temp and last fields.
                if(seltalinInterface!=null){
                    seltalinInterface.onResViewTouchLeave(this, tempDegree, tempScaleRatio, tempOffsetX, tempOffsetY);
                    mData.setDegree(tempDegree);
                    mData.setScaleRatio(tempScaleRatio);
                    mData.setOffsetX(tempOffsetX);
                    mData.setOffsetY(tempOffsetY);
                }

                break;
        }
        // Example: left 100, offset 20, scale 1.5 gives a left margin of 180 px.
        int offsetX = (int)((mData.getLeft() + tempOffsetX) * scalingRatioInit);
        int offsetY = (int)((mData.getTop() + tempOffsetY) * scalingRatioInit);
        mLayoutParams.setMargins(offsetX, offsetY, 0, 0);
        setLayoutParams(mLayoutParams);
        setRotation(tempDegree);
        invalidate();
        // Returning true claims every event, so later pointer events keep arriving at this view.
        return true;
    }

    /**
     * 计算两个触摸点的距离
     * @param x
     * @param y
     * @return
     */
    private float getDistance(float x,float y){
        return (float)Math.sqrt(x*x+y*y);
    }

    /**
     * 计算旋转角度
     * @param x
     * @param y
     * @param distance
     * @return
     */
    private float getDegree(float x,float y,float distance){
        // acos gives 0 to 180 degrees. A negative y maps the angle to 180 to 360, giving a full
        // turn: x 0 and y -10 at distance 10 gives 270.
        float degree = (float)Math.toDegrees(Math.acos(x/distance));
        if(y<0){
            degree = 360-degree;
        }
        return degree;
    }

    /**
     * Steps from the degree stored in the model to the next multiple of 90.
     */
    public float rotateText(){
        return rotateText(mData.getDegree(), true);
    }

    /**
     * 设置旋转角度，按步进时旋转到下一个90°的倍数
     * @param degree        --- 角度
     * @param isOrientation --- 是否按90°步进旋转
     */
    public float rotateText(float degree, boolean isOrientation){
        if(isOrientation){
            // Truncation then one step: 45 gives 90, 90 gives 180, 270 gives 360, which wraps to
            // 0.
            degree = (int)(degree / 90f + 1) * 90 % 360;
        }
        mData.setDegree(degree);
        tempDegree = degree;
        lastDegree = degree;
        invalidate();
        return degree;
    }

    /**
     * 设置相关属性
     * @param params    --- 旋转，缩放，位移x，位移y
     */
    public void setTouchAttribute(float[] params){
        // Order is rotation, scale, offset X, offset Y. Shorter arrays are ignored and change
        // nothing.
        if(params.length < 4){
            return;
        }
        mData.setDegree(params[0]);
        mData.setScaleRatio(params[1]);
        mData.setOffsetX(params[2]);
        mData.setOffsetY(params[3]);

        tempDegree = params[0];
        tempScaleRatio = params[1];
        tempOffsetX = params[2];
        tempOffsetY = params[3];

        // Setting the last fields too makes the next gesture start from these values.
        lastOffsetX = tempOffsetX;
        lastOffsetY = tempOffsetY;
        lastScaleRatio = tempScaleRatio;
        lastDegree = tempDegree;

        pointX0 = 0;
        pointY0 = 0;
        int offsetX = (int)((mData.getLeft() + tempOffsetX) * scalingRatioInit);
        int offsetY = (int)((mData.getTop() + tempOffsetY) * scalingRatioInit);
        mLayoutParams.setMargins(offsetX, offsetY, 0, 0);
        setLayoutParams(mLayoutParams);
        setRotation(tempDegree);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-read on every measure. The cast needs a FrameLayout parent, and setWidth, setHeight
        // and touch handling fail on null before the first measure.
        mLayoutParams = (FrameLayout.LayoutParams)getLayoutParams();
    }
}
