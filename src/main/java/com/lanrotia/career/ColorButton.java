/*
 * Draws a round color swatch as two stacked ovals: a solid fill in the button's color, and a
 * smaller highlight that fades from white at the top to transparent. The color comes from the
 * styled color attribute and can later be changed with setColor. On each draw the ovals are inset
 * from the view edges by a share of the shorter side, and that share shrinks when the button is
 * pressed or selected, so the swatch grows.
 */
package com.lanrotia.career;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

public class ColorButton extends SquareTouchView {
	
	private GradientDrawable fillDrawable;
	
	private GradientDrawable highlightDrawable;
	
	private int color;
	
	private boolean selected;
	
	public ColorButton(Context context){
		this(context, null);
	}
	
	public ColorButton(Context context, AttributeSet attrs){
		this(context, attrs, R.attr.colorButtonStyle);
	}
	
	public ColorButton(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ColorButton, defStyle, 0);
		
		// Red is used when neither the layout nor the default style sets the color attribute.
		color = arr.getColor(R.styleable.ColorButton_color, Color.RED);
		arr.recycle();
		
		// A color int of 0 is fully transparent, so the last two gradient stops make the lower
		// part of the oval show only the fill beneath it.
		highlightDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.WHITE, 0, 0});
		highlightDrawable.setShape(GradientDrawable.OVAL);
		
		fillDrawable = new GradientDrawable();
		fillDrawable.setColor(color);
		fillDrawable.setShape(GradientDrawable.OVAL);
	}
	
	public int getColor(){
		return color;
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		
		boolean isDown = isDown();
		
		int width = getWidth();
		int height = getHeight();
		
		int minDimension = Math.min(width, height);
		
		int borderSize = 5 * minDimension / 100;
		// Worked example for a 200×200 view: the border is 10, and the fill inset is 20 while
		// pressed, 24 when selected and 40 otherwise.
		int insetSize1 = (isDown ? 10 : selected ? 12 : 20 ) * minDimension / 100;

		fillDrawable.setBounds(insetSize1, insetSize1, width - insetSize1, height - insetSize1);
		fillDrawable.draw(canvas);
		
		int insetSize2 = insetSize1 + borderSize;
		// Continuing the unselected 200×200 example, the fill spans 40..160 and the highlight
		// 50..150, leaving a 10-pixel ring of plain fill.
		highlightDrawable.setBounds(insetSize2, insetSize2, width - borderSize - insetSize1, height - borderSize - insetSize1);
		highlightDrawable.draw(canvas);
	}
	
	public void setColor(int color){
		// Redraws only on a real change, so setting the current color again costs nothing.
		if(color != this.color){
			this.color = color;
			fillDrawable.setColor(this.color);
			invalidate();
		}
	}
	
	@Override
	public void setSelected(boolean selected){
		// The flag is kept in this class's own field, which onDraw reads to choose the inset.
		if(this.selected != selected){
			this.selected = selected;
			invalidate();
		}
	}
}
